package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.compat.PasswordTransformationMethodCompat;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.TextEditorImpl;

/**
 * The password editor of the "separated" style (a fixed number of characters, such as a PIN). It
 * is a text editor limited to maxLength characters; with password set they are shown as dots.
 * type 1 takes digits only; spacing is the gap, in pixels, kept between the characters.
 */
public class SeparatedEditTextImpl extends TextEditorImpl implements ISeparatedEditText {

    private boolean password = true;
    private int spacing;

    public SeparatedEditTextImpl(Context context) {
        super(context);
    }

    public SeparatedEditTextImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMaxLength(int maxLength) {
        if (maxLength > 0) {
            getInputTextTv().setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            getInputTextTv().setFilters(new InputFilter[0]);
        }
        applySpacing();
    }

    @Override
    public void setType(int type) {
        getInputTextTv().setInputType(type == 1
                ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        setPassword(password);
    }

    @Override
    public void setPassword(boolean password) {
        this.password = password;
        getInputTextTv().setTransformationMethod(password ? PasswordTransformationMethodCompat.getInstance() : null);
    }

    @Override
    public void setSpacing(int spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    private void applySpacing() {
        float textSize = getInputTextTv().getTextSize();
        if (textSize > 0) {
            getInputTextTv().setLetterSpacing(spacing / textSize);
        }
    }
}
