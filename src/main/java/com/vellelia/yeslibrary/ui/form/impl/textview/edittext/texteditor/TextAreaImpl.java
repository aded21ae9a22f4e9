package com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The editable multi-line text area: a text editor whose input wraps, takes new lines and starts
 * at the top left.
 */
public class TextAreaImpl extends TextEditorImpl {

    private static final int MIN_LINES = 3;

    public TextAreaImpl(Context context) {
        this(context, null);
    }

    public TextAreaImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView input = getInputTextTv();
        input.setSingleLine(false);
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        input.setGravity(Gravity.TOP | Gravity.START);
        input.setMinLines(MIN_LINES);
        input.setHorizontallyScrolling(false);
    }
}
