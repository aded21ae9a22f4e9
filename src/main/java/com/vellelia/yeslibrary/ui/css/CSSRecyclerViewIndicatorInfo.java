/*
 * An immutable holder for an indicator's drawable, height, width and text style; the constructor
 * is package-private, so only code in this package fills it, and each field may be null and is
 * returned as stored.
 */
package com.vellelia.yeslibrary.ui.css;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public class CSSRecyclerViewIndicatorInfo {

    @Nullable
    private final Drawable drawable;
    @Nullable
    private final Integer height;
    @Nullable
    private final Integer width;
    @Nullable
    private final CSSTextInfo textInfo;

    CSSRecyclerViewIndicatorInfo(@Nullable Drawable drawable, @Nullable Integer height, @Nullable Integer width, @Nullable CSSTextInfo textInfo) {
        this.drawable = drawable;
        this.height = height;
        this.width = width;
        this.textInfo = textInfo;
    }

    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    public Integer getHeight() {
        return height;
    }

    @Nullable
    public Integer getWidth() {
        return width;
    }

    @Nullable
    public CSSTextInfo getTextInfo() {
        return textInfo;
    }
}
