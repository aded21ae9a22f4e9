package com.vellelia.yeslibrary.ui.form.impl.progressbar;

/**
 * Numeric progress with a lower bound and a step size.
 */
public interface INumberProgressImpl extends IProgressBarImpl{
    /**
     * @param min 最小值
     */
    void setMin(int min);

    /**
     * @param stepValue 步长
     */
    void setStepValue(int stepValue);
}
