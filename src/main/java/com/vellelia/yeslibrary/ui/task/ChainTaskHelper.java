/*
 * Queues scripts and value changes on a form's chain queue instead of running them directly. Each
 * evalScript builds a ViewEvalContext for the form and wraps the script in a ChainEvalTask. The
 * task's success and failure hooks run the base behavior first and then the optional callbacks.
 * The method then pushes the task and returns true, while a null or empty script queues nothing
 * and returns false. The component variants also fill the context from the component before
 * queuing, and setValueAtImpl queues a SetValueTask on the component's form.
 */
package com.vellelia.yeslibrary.ui.task;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

public class ChainTaskHelper {

    public static boolean evalBaseScript(IComponent comp,
                                         @Nullable MetaBaseScript script,
                                         @Nullable final Consumer<Object> onSuccess,
                                         @Nullable final Consumer<Exception> onFail) {
        // A null script returns false, and the component's form is not touched.
        return script != null && evalScript(comp, script.getContent(), onSuccess, onFail);
    }

    public static boolean evalScript(IComponent comp,
                                     @Nullable String script,
                                     @Nullable final Consumer<Object> onSuccess,
                                     @Nullable final Consumer<Exception> onFail) {
        // On a null or empty script nothing is queued, so neither callback ever runs.
        if (script == null || TextUtils.isEmpty(script)) {
            return false;
        }
        IForm form = comp.getForm();
        ViewEvalContext context = new ViewEvalContext(form);
        //填充环境变量
        ViewEvalContextHelper.updateRowContextByRowIndex(comp, context);
        // The context was filled from comp before the task is created, so the script is evaluated
        // against that component's row.
        ChainEvalTask eval = new ChainEvalTask(form, context, null, script) {
            @Override
            public void successed(boolean resumeRun, Object result) {
                // super runs first, so the task's own completion handling happens before the
                // caller's consumer sees the result.
                super.successed(resumeRun, result);
                if (onSuccess != null) {
                    onSuccess.accept(result);
                }
            }

            @Override
            public void failed(Object processor, Exception e) {
                super.failed(processor, e);
                if (onFail != null) {
                    onFail.accept(e);
                }
            }
        };
        // Pushing only queues the task; the callbacks fire later, when the queue runs it, so true
        // means queued, not succeeded.
        form.getChainQueue().push(eval);
        return true;
    }

    public static boolean evalBaseScript(IForm form,
                                         @Nullable MetaBaseScript script,
                                         @Nullable final Consumer<Object> onSuccess,
                                         @Nullable final Consumer<Exception> onFail) {
        if (script != null) {
            return evalScript(form, script.getContent(), onSuccess, onFail);
        }
        return false;
    }

    public static boolean evalScript(IForm form,
                                     @Nullable String script,
                                     @Nullable final Consumer<Object> onSuccess,
                                     @Nullable final Consumer<Exception> onFail) {
        if (script == null || TextUtils.isEmpty(script)) {
            return false;
        }
        ViewEvalContext context = new ViewEvalContext(form);
        // Same as the component variant, except the context holds only the form and no row values.
        ChainEvalTask eval = new ChainEvalTask(form, context, null, script) {
            @Override
            public void successed(boolean resumeRun, Object result) {
                super.successed(resumeRun, result);
                if (onSuccess != null) {
                    onSuccess.accept(result);
                }
            }

            @Override
            public void failed(Object processor, Exception e) {
                super.failed(processor, e);
                if (onFail != null) {
                    onFail.accept(e);
                }
            }
        };
        form.getChainQueue().push(eval);
        return true;
    }

    /**
     * The value is not applied here; a SetValueTask carrying it and fireEvent is pushed onto the
     * component's form queue, behind any task already queued.
     */
    public static void setValueAtImpl(ViewEvalContext context, IComponent comp, Object value, boolean fireEvent) {
        SetValueTask task = new SetValueTask(comp, value, fireEvent);
        comp.getForm().getChainQueue().push(task);
    }
}
