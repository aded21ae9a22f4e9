/*
 * An immutable holder for text styling: a ColorStateList for colour, plus size, Typeface and
 * gravity, built only inside this package. Any of these may be null; size and gravity are boxed
 * Integers, so null stays distinct from zero.
 */
package com.vellelia.yeslibrary.ui.css;

import android.content.res.ColorStateList;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

public class CSSTextInfo {

    @Nullable
    private final ColorStateList textColor;
    @Nullable
    private final Integer textSize;
    @Nullable
    private final Typeface typeface;
    @Nullable
    private final Integer textGravity;

    CSSTextInfo(@Nullable ColorStateList textColor, @Nullable Integer textSize, @Nullable Typeface typeface, @Nullable Integer textGravity) {
        this.textColor = textColor;
        this.textSize = textSize;
        this.typeface = typeface;
        this.textGravity = textGravity;
    }

    @Nullable
    public ColorStateList getTextColor() {
        return textColor;
    }

    @Nullable
    public Integer getTextSize() {
        return textSize;
    }

    @Nullable
    public Typeface getTypeface() {
        return typeface;
    }

    @Nullable
    public Integer getTextGravity() {
        return textGravity;
    }
}
