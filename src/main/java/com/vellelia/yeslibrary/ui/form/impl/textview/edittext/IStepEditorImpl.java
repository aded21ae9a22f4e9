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
         * Gets the clicked view, an action string and a fast-click flag.
         */
        void onClick(View view , String action , boolean isFastClick);
    }
}
