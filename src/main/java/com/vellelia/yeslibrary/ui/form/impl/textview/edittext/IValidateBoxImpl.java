/*
 * Edit-text contract for a field paired with a validation image: callers set the image from a
 * bitmap, reach the image, refresh and input views directly, and set or clear a right-side icon.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.edittext;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

public interface IValidateBoxImpl extends IEditTextImpl {
    void setValidateImage(Bitmap validateImage);

    AppCompatImageView getValidateImageView();

    AppCompatImageView getValidateRefresh();

    AppCompatEditText getInput();

    void setRightIcon(@Nullable  Drawable rightIcon);
}
