/*
 * Declares the image operations shared by ImageViewImpl and UploadIconImageViewImpl: image source,
 * scale type, animation, a numeric badge, and an upload-failure marker. ImageViewImpl accepts the
 * marker calls but does nothing with them.
 */
package com.vellelia.yeslibrary.ui.form.impl.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.IComponentImpl;

public interface IImageViewImpl extends IComponentImpl {
    Drawable getDrawable();

    void setImageResource(@DrawableRes int resId);

    void setImageDrawable(@Nullable Drawable drawable);

    void setImageBitmap(@Nullable Bitmap bitmap);

    void setScaleType(ImageView.ScaleType scaleType);

    ImageView.ScaleType getScaleType();

    void setAnimation(Animation animation);

    void clearAnimation();

    void addBadge(int number);

    void removeBadge();

    void addUploadFailedIcon();

    void removeUploadFailedIcon();
}
