package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Edit text with left and right text views, each exposed for direct access.
 */
public interface IStepEditorImpl extends IEditTextImpl {
    void setOnStepEditorClickListener(OnStepEditorClickListener l);

    AppCompatEditText getInputEditText();

    AppCompatTextView getLeftTextView();

    AppCompatTextView getRightTextView();

    public interface OnStepEditorClickListener{
        /**
         * Gets the clicked view, the current text and whether the right label (increase) was hit.
         */
        void onClick(View view , String value , boolean increase);
    }
}
