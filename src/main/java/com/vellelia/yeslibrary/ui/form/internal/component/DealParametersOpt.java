/*
 * Collects the values of a parameter list into a shared result list, one position per parameter,
 * and then posts an async job on the component's form. Constants are converted directly. Formulas
 * are evaluated by a script call whose callback resumes the walk. Field parameters read the value
 * of the component found by key in the same row. Processing is a chain of calls to deal, each
 * handling one parameter and recursing to the next, so the job is posted only after the last
 * parameter is reached.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Consumer;
import com.vellelia.yeslibrary.common.util.DocumentConvertor;
import com.vellelia.yeslibrary.common.util.ExprValueUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameter;
import com.vellelia.yeslibrary.meta.dataobject.MetaParameterCollection;
import com.vellelia.yeslibrary.ui.base.IComponent;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.task.ChainTaskHelper;
import com.vellelia.yeslibrary.ui.task.async.AsyncJobUtils;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.List;

public class DealParametersOpt {

    private final MetaParameterCollection paras;
    private final List<Object> result;
    private final BaseAsyncJob<Object> job;
    private final int size;

    public DealParametersOpt(MetaParameterCollection paras, BaseAsyncJob<Object> job, List<Object> result) {
        this.job = job;
        this.paras = paras;
        this.result = result;
        // A null collection is treated as having no parameters.
        this.size = paras == null ? 0 : paras.size();
    }

    public void doOpt(IComponent comp) {
        if (this.size == 0) {
            // With no parameters, the job is posted straight away and the result list is emptied.
            AsyncJobUtils.postAsync(comp.getForm(), this.job, null);
            this.result.clear();
        } else {
            deal(comp, 0);
        }
    }

    private void deal(final IComponent comp, final int index) {
        final IForm form = comp.getForm();
        for (int i = index; i < this.size; i++) {
            final int index2 = i;
            final MetaParameter para = this.paras.get(index2);
            switch (para.getSourceType()) {
                case ParameterSourceType.CONST:
                    // Entries are overwritten by position when the list already holds them, so
                    // reusing the same result list replaces earlier values instead of appending to
                    // them.
                    if (this.result.size() > index2) {
                        this.result.set(index2, DocumentConvertor.convert(para.getValue(), para.getDataType()));
                    } else {
                        this.result.add(DocumentConvertor.convert(para.getValue(), para.getDataType()));
                    }
                    // Each handled case recurses and then returns, so the for loop moves past an
                    // entry only for a source type that matches no case.
                    deal(comp, index2 + 1);
                    return;
                case ParameterSourceType.FORMULA:
                    ChainTaskHelper.evalScript(form, para.getFormula(), new Consumer<Object>() {
                        @Override
                        public void accept(Object t) {
                            if (DealParametersOpt.this.result.size() > index2) {
                                DealParametersOpt.this.result.set(index2, t);
                            } else {
                                DealParametersOpt.this.result.add(t);
                            }
                            DealParametersOpt.this.deal(comp, index2 + 1);
                        }
                    }, null);
                    // Returning here hands control to the callback; the walk continues only when
                    // the formula's result is delivered.
                    return;
                case ParameterSourceType.FIELD:
                    IComponent filedComp = form.getIDLookup().find(para.getFieldKey(), comp.getRowIndex());
                    if (filedComp == null) {
                        DialogHelper.showError(comp, new ViewException(ViewException.FIELD_KEY_NOT_EXIST, new ErrorInfo(R.string.FiledKeyNotExist, para.getFieldKey())));
                        // A missing field stops the chain after the error is shown, so the job is
                        // not posted.
                        return;
                    }
                    Object t = DocumentConvertor.convert(ExprValueUtil.convertValue(filedComp.getValue()), para.getDataType());
                    if (this.result.size() > index2) {
                        this.result.set(index2, t);
                    } else {
                        this.result.add(t);
                    }
                    deal(comp, index2 + 1);
                    return;
                default:
                    break;
            }
        }
        AsyncJobUtils.postAsync(form, this.job, null);
    }
}
