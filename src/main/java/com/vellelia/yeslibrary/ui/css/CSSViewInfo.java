/*
 * An immutable holder for a view's background drawable, ripple colour, padding, list of
 * CSSBorderInfo and list of int-array state sets, built only inside this package. Every field may
 * be null.
 */
package com.vellelia.yeslibrary.ui.css;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import java.util.List;

public class CSSViewInfo {
    @Nullable
    private final Drawable backDrawable;
    @Nullable
    private final ColorStateList rippleColor;
    /**
     * The constructor stores the caller's array and the getter returns that same array, so a
     * change to an element shows on both sides; elements are Integer and may also be null.
     */
    @Nullable
    private final Integer[] padding;
    @Nullable
    private final List<CSSBorderInfo> borderInfoList;
    /**
     * Like the padding array, both lists are stored and returned without copying.
     */
    @Nullable
    private final List<int[]> noBorderStateList;

    CSSViewInfo(@Nullable Drawable backDrawable, @Nullable ColorStateList rippleColor, @Nullable Integer[] padding, @Nullable List<CSSBorderInfo> borderInfoList, @Nullable List<int[]> noBorderStateList) {
        this.backDrawable = backDrawable;
        this.rippleColor = rippleColor;
        this.padding = padding;
        this.borderInfoList = borderInfoList;
        this.noBorderStateList = noBorderStateList;
    }

    @Nullable
    public Drawable getBackDrawable() {
        return backDrawable;
    }

    @Nullable
    public ColorStateList getRippleColor() {
        return rippleColor;
    }

    @Nullable
    public Integer[] getPadding() {
        return padding;
    }

    @Nullable
    public List<CSSBorderInfo> getBorderInfoList() {
        return borderInfoList;
    }

    @Nullable
    public List<int[]> getNoBorderStateList() {
        return noBorderStateList;
    }
}
