/*
 * Combines the text-editor and edit-text contracts with setters for maximum length, a type code,
 * password mode and spacing.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;

public interface ISeparatedEditText extends ITextEditorImpl,IEditTextImpl{
    void setMaxLength(int maxLength);

    void setType(int type);

    void setPassword(boolean password);

    void setSpacing(int spacing);
}
