/*
 * Evaluates form scripts against a view evaluation context, either at once through the form or as
 * a chain task. buildContext creates a context for a form, with a new EvalScope and row context
 * filled from a component. The evalTask variants wrap a script and listener in CalEvalTask. That
 * task prepares its evaluator on its first doTask call, runs it with the context, and reports each
 * outcome to the caller's listener before its parent class handles it.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.form.expr.mem.ViewEvalContextHelper;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class CalEvalHelper {

    /**
     * Returns whatever form.eval returns. An exception goes to listener.failed and null is
     * returned, so listener must not be null.
     */
    public static Object eval(ViewEvalContext context, String script, IAsyncListener listener) {
        try {
            return context.getForm().eval(0, script, context, null, listener, context.getScope());
        } catch (Exception e) {
            listener.failed(false, e);
        }
        return null;
    }

    /**
     * The task gets its own new EvalScope, and its context comes from buildContext for this
     * component.
     */
    public static ChainEvalTask evalTask(IForm form, IComponent component, String script, IAsyncListener listener) {
        EvalScope evalScope = new EvalScope();
        ViewEvalContext context = buildContext(form, component);
        return new CalEvalTask(form, context, script, evalScope, listener);
    }

    /**
     * Reuses the caller's context and its scope. The script is also stored on that context, so the
     * call changes it.
     */
    public static ChainEvalTask evalTask(ViewEvalContext evalContext, String script, IAsyncListener listener) {
        evalContext.setScript(script);
        return new CalEvalTask(evalContext.getForm(), evalContext, script, evalContext.getScope(), listener);
    }

    public static ViewEvalContext buildContext(IForm form, IComponent component) {
        EvalScope evalScope = new EvalScope();
        ViewEvalContext viewEvalContext = new ViewEvalContext(form);
        viewEvalContext.setEvalScope(evalScope);
        ViewEvalContextHelper.updateRowContextByRowIndex(component, viewEvalContext);
        return viewEvalContext;
    }


    public static class CalEvalTask extends ChainEvalTask {

        private final IAsyncListener listener;

        public CalEvalTask(IForm form, ViewEvalContext viewEvalContext, String script, EvalScope evalScope, IAsyncListener listener) {
            super(form, viewEvalContext, evalScope, script);
            this.listener = listener;
        }

        @Override
        public IDelayDo doTask() throws Exception {
            // The evaluator is created only on the first run, with this task as its listener;
            // later runs, such as a resume, reuse it. The context is then replaced by the
            // evaluator's own, and later steps use that one.
            if (evaluator == null) {
                evaluator = form.prePare(0, script, context, hack, this, scope);
                context = (ViewEvalContext) evaluator.getEvalContext();
                evaluator.setScript(script);
                evaluator.prepare(context);
            }
            return evaluator.runWithContext(context);
        }

        @Override
        public void successed(boolean resumeRun, Object result) {
            // The optional listener hears first, then the parent class carries on with its own
            // handling.
            if (listener != null) {
                listener.successed(resumeRun, result);
            }
            super.successed(resumeRun, result);
        }

        @Override
        public void failed(Object result, Exception e) {
            if (listener != null) {
                listener.failed(result, e);
            }
            super.failed(result, e);
        }
    }
}
