/*
 * Collects chain tasks for one form or component and hands them to that form's chain queue as one
 * batch. addScript and setValue append tasks in call order. post finds the form, taking the
 * component's form over the one given to setForm. It then puts the SetValueTask that commits a
 * pending edit first, unless told not to, and pushes the whole list. addScript and post read the
 * component at call time, so setComponent or setValue must come first to affect which form is
 * used.
 */
package com.vellelia.yeslibrary.ui.chain;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;
import com.vellelia.yeslibrary.ui.task.event.SetValueTask;

import java.util.ArrayList;

public class ChainTaskQueueEntry {
    private IForm form;
    private IComponent component;
    private ArrayList<ChainTask> tasks;

    public static ChainTaskQueueEntry newInstance(@NonNull Fragment dialog) {
        return new ChainTaskQueueEntry();
    }

    public static ChainTaskQueueEntry newInstance(@NonNull View view) {
        return new ChainTaskQueueEntry();
    }

    public void setForm(IForm f) {
        this.form = f;
    }

    public void setComponent(IComponent c) {
        this.component = c;
    }

    private void addTask(ChainTask task) {
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        if (task != null) {
            tasks.add(task);
        }
    }

    public boolean post() {
        return post(false);
    }

    /**
     * Returns false, after logging, when no form can be found or any step throws. An entry with no
     * tasks and no pending edit still returns true and leaves the queue untouched.
     */
    public boolean post(boolean notFinishEdit) {
        try {
            IForm form = this.form;
            if (component != null) {
                form = component.getForm();
            }
            if (form == null) {
                throw new Exception("QueueEntry Init Error");
            }
            IChainTaskQueue queue = form.getChainQueue();
            // The edit in progress is committed first: inserting its task at index 0 makes it run
            // before every added script or value task.
            if (!notFinishEdit) {
                SetValueTask task = ComponentHelper.finishEdit(form, component);
                if (task != null) {
                    if (tasks == null) {
                        tasks = new ArrayList<>();
                    }
                    tasks.add(0, task);
                }
            }
            if (tasks != null && tasks.size() > 0) {
                queue.pushArray(tasks);
            }
        } catch (Exception e) {
            LogUtils.printStackTrace(e);
            return false;
        }
        return true;
    }

    public boolean addBaseScript(MetaBaseScript ms, @Nullable Consumer<Object> onSuccess, @Nullable Consumer<Exception> onFail) {
        return ms != null && addScript(ms.getContent(), onSuccess, onFail);
    }

    public boolean addScript(String script, @Nullable Consumer<Object> onSuccess, @Nullable Consumer<Exception> onFail) {
        // Null or empty scripts add nothing and return false.
        if (script != null && !TextUtils.isEmpty(script)) {
            IForm form = this.component == null ? this.form : this.component.getForm();
            ViewEvalContext ctx = new ViewEvalContext(form);
            // Binds the evaluation context to the component's current row so the script evaluates
            // against that row.
            ViewEvalContextHelper.updateRowContextByRowIndex(component, ctx);
            ChainEvalTask task = new ChainEvalTask(form, ctx, null, script) {
                @Override
                public void successed(boolean resumeRun, Object result) {
                    // Base handling runs first, then the caller's callback receives the result.
                    super.successed(resumeRun, result);
                    if (onSuccess != null)
                        onSuccess.accept(result);
                }

                @Override
                public void failed(Object source, Exception e) {
                    // Base handling runs first, then the caller's callback receives the exception.
                    super.failed(source, e);
                    if (onFail != null)
                        onFail.accept(e);
                }
            };
            addTask(task);
            return true;
        } else {
            return false;
        }
    }

    public void setValue(@NonNull IComponent component, Object value, boolean fireEvent) {
        // Replaces any earlier component, so a later post resolves the form from this one and
        // finishes editing on it.
        this.component = component;
        SetValueTask task = new SetValueTask(this.component, value, fireEvent);
        addTask(task);
    }
}
