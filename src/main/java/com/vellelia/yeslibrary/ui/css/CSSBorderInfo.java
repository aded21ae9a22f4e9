/*
 * Border settings for one view state: state set, style flags, width, color, radius and an optional
 * inset. Only code inside the css package can build one; the arrays are stored and returned as
 * given, without copying.
 */
package com.vellelia.yeslibrary.ui.css;

import androidx.annotation.Nullable;

public class CSSBorderInfo {
    private final int[] state;
    private final boolean[] style;
    private final int width;
    private final int color;
    private final float radius;
    @Nullable
    private final int[] inset;

    CSSBorderInfo(int[] state, boolean[] style, int width, int color, float radius, @Nullable int[] inset) {
        this.state = state;
        this.style = style;
        this.width = width;
        this.color = color;
        this.radius = radius;
        this.inset = inset;
    }

    public int[] getState() {
        return state;
    }

    public boolean[] getStyle() {
        return style;
    }

    public int getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getRadius() {
        return radius;
    }

    @Nullable
    public int[] getInset() {
        return inset;
    }
}
