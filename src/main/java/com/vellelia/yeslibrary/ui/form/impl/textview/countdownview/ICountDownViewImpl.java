/*
 * Contract for text views that can be handed a CountDown to show.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

public interface ICountDownViewImpl extends ITextViewImpl {
    void setCountDown(CountDown countDown);
}
