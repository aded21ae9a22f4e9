/*
 * A chain task that updates one operation model's visible flag from the visible expression in its
 * meta. A literal is applied at once; any other expression goes to an evaluation task pushed onto
 * the same chain queue. In that case visibility changes only when the pushed task calls back, and
 * the result is first converted to boolean. A null or empty expression leaves visibility
 * untouched.
 */
package com.vellelia.yeslibrary.ui.task.event;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.util.CalEvalHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.parser.base.IAsyncListener;
import com.vellelia.yeslibrary.parser.base.IDelayDo;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.chain.IChainTaskQueue;
import com.vellelia.yeslibrary.ui.chain.internal.ChainTask;
import com.vellelia.yeslibrary.ui.form.internal.opeartion.OperationModel;

/**
 * Sets an operation's visibility from its meta visible expression. The text "true" or "false", in
 * any case, is applied directly. Any other text is evaluated.
 */
public class CalOperationVisibleTask extends ChainTask {
    private final IForm form;
    private final OperationModel model;

    private CalOperationVisibleTask(IChainTaskQueue queue,IForm form, OperationModel model) {
        super(queue);
        this.form = form;
        this.model = model;
    }

    public static CalOperationVisibleTask newInstance(IChainTaskQueue queue,IForm form, OperationModel model) {
        return new CalOperationVisibleTask(queue,form, model);
    }

    @Override
    public IDelayDo doTask() throws Exception {
        String expr = this.model.getMeta().getVisible();
        // equalsIgnoreCase returns false for null, so a null expression falls through to the empty
        // check and nothing is set. "FALSE" or "False" match the next branch.
        if ("true".equalsIgnoreCase(expr)) {
            this.model.setVisible(true);
        } else if ("false".equalsIgnoreCase(expr)) {
            this.model.setVisible(false);
        } else if (!TextUtils.isEmpty(expr)){
            this.getChainTaskQueue().push(CalEvalHelper.evalTask(this.form,null,expr, new IAsyncListener(){

                @Override
                public void successed(boolean resumeRun,Object value) {
                    model.setVisible(TypeConvertor.toBoolean(value));
                }

                @Override
                public void failed(Object error, Exception e) {
                }}));
        }
        return super.doTask();
    }
}
