/*
 * Adds the roll-style and roll-row settings for the counting text view.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

public interface ICountUpImpl extends ITextViewImpl {
    void setRollingType(int rollingType);

    void setRollingLines(int rollingLines);
}
