/*
 * Runs a form's UI check rules one after another as chained script tasks. Each task evaluates one
 * rule's content and writes the outcome into the form's error state. If the form is not in error
 * afterwards, it pushes a task for the next rule onto the same queue.
 */
package com.vellelia.yeslibrary.ui.task.event;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRule;
import com.vellelia.yeslibrary.meta.form.MetaUICheckRuleCollection;
import com.vellelia.yeslibrary.parser.EvalScope;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.form.expr.ViewEvalContext;
import com.vellelia.yeslibrary.ui.task.base.ChainEvalTask;

public class CalUICheckRuleTask extends ChainEvalTask {
    private final IForm form;
    private final MetaUICheckRule uiCheckRule;
    private final MetaUICheckRuleCollection uiCheckRuleCollection;
    private final int index;
    private final IChainTaskQueue chainTaskQueue;

    private CalUICheckRuleTask(IForm form, ViewEvalContext evalContext, EvalScope scope, String s,MetaUICheckRule uiCheckRule,MetaUICheckRuleCollection uiCheckRuleCollection,int index,IChainTaskQueue chainTaskQueue) {
        super(form, evalContext, scope, s);
        this.form = form;
        this.uiCheckRule = uiCheckRule;
        this.uiCheckRuleCollection = uiCheckRuleCollection;
        this.index = index;
        this.chainTaskQueue = chainTaskQueue;
    }

    /**
     * Builds a context from the form with no component and loads the rule at index as its script.
     * The collection, index and queue are kept so that successed can build the next link.
     */
    private static CalUICheckRuleTask newInstance(IChainTaskQueue queue,IForm form, MetaUICheckRuleCollection uiCheckRuleCollection,int index) {
        MetaUICheckRule uiCheckRule =uiCheckRuleCollection.get(index);
        ViewEvalContext evalContext = CalEvalHelper.buildContext(form, null);
        evalContext.setScript(uiCheckRule.getContent());
        return new CalUICheckRuleTask(form, evalContext, evalContext.getScope(), evalContext.getScript(),uiCheckRule,uiCheckRuleCollection,index,queue);
    }

    public static CalUICheckRuleTask newInstance(IChainTaskQueue queue,IForm form, MetaUICheckRuleCollection uiCheckRuleCollection) {
        return newInstance(queue,form,uiCheckRuleCollection,0);
    }

    @Override
    public void successed(boolean resumeRun, Object value) {
        super.successed(resumeRun, value);
        // A String result is the message itself, and an empty one means the rule passed. Any other
        // result is converted to a boolean, and false reports the rule's own error info. Each rule
        // overwrites the state the previous one left.
        if (value instanceof String) {
            String errorStr = (String) value;
            if (!errorStr.isEmpty()) {
                this.form.setError(true,errorStr);
            } else {
                this.form.setError(false,"");
            }
        } else {
            Boolean bol =  TypeConvertor.toBoolean(value);
            if (!bol) {
                this.form.setError(true,this.uiCheckRule.getErrorInfo() );
            } else  {
                this.form.setError(false,"");
            }
        }

        // Example with three rules: rule 0 passes and index 1 is pushed; rule 1 fails, so rule 2
        // never runs and the form keeps rule 1's error.
        if(index<(this.uiCheckRuleCollection.size()-1) && !this.form.isError()) {
            this.chainTaskQueue.push(newInstance(this.chainTaskQueue,this.form,this.uiCheckRuleCollection,index+1));
        }
    }
}
