/*
 * Holds the numeric settings of a step editor: lower and upper bounds, step size and edit type. It
 * has no child objects, no tag name and creates no children while parsing. clone copies each value
 * onto a fresh instance from newInstance through the public setters.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.StepEditorEditType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.math.BigDecimal;
import java.util.LinkedList;

public class MetaStepEditorProperties extends AbstractMetaObject {

    /**
     * The default bounds span the full long range, -9223372036854775808 to 9223372036854775807,
     * held as BigDecimal so that values beyond that range can also be set.
     */
    private BigDecimal minValue = new BigDecimal(Long.MIN_VALUE);

    private BigDecimal maxValue = new BigDecimal(Long.MAX_VALUE);

    /**
     * Step defaults to one and edit type to INPUT.
     */
    private BigDecimal step = BigDecimal.ONE;

    private int editType = StepEditorEditType.INPUT;

    public BigDecimal getStep() {
        return step;
    }

    public void setStep(BigDecimal step) {
        if (step != BigDecimal.ZERO)
            this.step = step;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    public void setMinValue(BigDecimal minValue) {
        if (minValue != BigDecimal.ZERO)
            this.minValue = minValue;
    }

    public BigDecimal getMinValue() {
        return minValue;
    }

    public void setMaxValue(BigDecimal maxValue) {
        if (maxValue != BigDecimal.ZERO)
            this.maxValue = maxValue;
    }

    public BigDecimal getMaxValue() {
        return maxValue;
    }

    public int getEditType() {
        return editType;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    @Override
    public String getTagName() {
        return null;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType)
            throws MetaException {
        return null;
    }

    @Override
    public MetaStepEditorProperties clone() {
        MetaStepEditorProperties newObject = newInstance();
        newObject.setMinValue(minValue);
        newObject.setMaxValue(maxValue);
        newObject.setStep(step);
        newObject.setEditType(editType);
        return newObject;
    }

    @Override
    public MetaStepEditorProperties newInstance() {
        return new MetaStepEditorProperties();
    }
}
