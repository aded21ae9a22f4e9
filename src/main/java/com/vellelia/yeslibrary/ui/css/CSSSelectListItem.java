/*
 * An immutable holder that groups a list item's view style, text style, button image and size,
 * built only inside this package through its package-private constructor. Each field may be null
 * and is returned as stored, so callers check each getter's result before using it.
 */
package com.vellelia.yeslibrary.ui.css;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class CSSSelectListItem {
    @Nullable
    private final CSSViewInfo viewInfo;
    @Nullable
    private final CSSTextInfo textInfo;
    @Nullable
    private final Drawable buttonImage;
    @Nullable
    private final Integer height;
    @Nullable
    private final Integer width;

    CSSSelectListItem(@Nullable CSSViewInfo viewInfo, @Nullable CSSTextInfo textInfo, @Nullable Drawable buttonImage, @Nullable Integer height, @Nullable Integer width) {
        this.viewInfo = viewInfo;
        this.textInfo = textInfo;
        this.buttonImage = buttonImage;
        this.height = height;
        this.width = width;
    }

    @Nullable
    public CSSViewInfo getViewInfo() {
        return viewInfo;
    }

    @Nullable
    public CSSTextInfo getTextInfo() {
        return textInfo;
    }

    @Nullable
    public Drawable getButtonImage() {
        return buttonImage;
    }

    @Nullable
    public Integer getHeight() {
        return height;
    }

    @Nullable
    public Integer getWidth() {
        return width;
    }
}
