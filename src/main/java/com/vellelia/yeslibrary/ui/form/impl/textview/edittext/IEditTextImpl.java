/*
 * Text-view contract plus access to the editable text, a way to hide the soft keyboard, and cursor
 * or range selection.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.text.Editable;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

public interface IEditTextImpl extends ITextViewImpl {
    Editable getText();

    void disableKeyboard();

    void setSelection(int start, int end);

    void setSelection(int index);
}
