/*
 * Declares the read-only settings of a progress bar: minimum and maximum positions, step value,
 * and bar and progress colors.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

public interface IMetaProgressBar
{
    int getMaxPos();
    int getMinPos();
    int getStepValue();
    public String getBarColor();
    public String getProgressColor();

}
