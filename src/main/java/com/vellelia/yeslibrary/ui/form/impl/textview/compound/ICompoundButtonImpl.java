/*
 * Shared contract for the form library's two-state text widgets. It adds the button drawable, the
 * checked state and a check-change listener on top of the text view contract.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.compound;

import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

public interface ICompoundButtonImpl extends ITextViewImpl {
    void setButtonDrawable(@Nullable Drawable d);
    void setChecked(boolean value);
    void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener);
}
