/*
 * Runs a script as a chain task on the form's chain queue. The first doTask builds an
 * AsyncEvaluator, and later calls reuse it. The task is also the evaluator's hook: resume reports
 * success with the result, terminate reports failure, and needBreak asks the evaluator to pause
 * while the queue holds a pre-task. split returns this same task while evaluation is unfinished
 * and null once it is finished.
 */
package com.vellelia.yeslibrary.ui.task.base;

import com.vellelia.yeslibrary.parser.AsyncEvaluator;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.parser.base.IExecutorHook;
import com.vellelia.yeslibrary.parser.base.IHackEvalContext;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;

public class ChainEvalTask extends ChainTask implements IExecutorHook {

    protected IForm form;
    protected ViewEvalContext context;
    protected EvalScope scope;
    protected String script = "";
    protected AsyncEvaluator evaluator;

    protected IHackEvalContext hack;

    public ChainEvalTask(IForm form, ViewEvalContext context, EvalScope scope, String script) {
        super(form.getChainQueue());
        this.form = form;
        this.context = context;
        this.scope = scope;
        this.script = script;
    }

    public void setHackEvalContext(IHackEvalContext hack) {
        this.hack = hack;
    }


    @Override
    public IDelayDo doTask() throws Exception {
        if (this.evaluator == null) {
            // Runs only on the first call. The eval context from prePare replaces the one given to
            // the constructor, so every later run uses the evaluator's own context.
            this.evaluator = form.prePare(0, this.script, this.context, this.hack, this, this.scope);
            this.context = (ViewEvalContext) this.evaluator.getEvalContext();
            this.evaluator.setHook(this);
            this.evaluator.setScript(this.script);
            this.evaluator.prepare(this.context);
        }
        // Each call, first or resumed, continues from the stored context, and the evaluator's
        // IDelayDo is returned to the chain.
        return this.evaluator.runWithContext(this.context);
    }

    @Override
    public ChainTask split() {
        // Needs doTask to have run first, because the evaluator is created only there.
        if (!this.evaluator.isFinish()) {
            return this;
        }
        return null;
    }

    @Override
    public Object resume(Object result) {
        this.successed(true, result);
        return result;
    }

    @Override
    public void terminate(Object result, Exception e) {
        this.failed(result, e);
    }

    @Override
    public boolean needBreak() {
        // True while the form's queue has a pre-task waiting, so that work gets a turn before this
        // evaluation continues.
        return this.form.getChainQueue().hasPreTask();
    }

}
