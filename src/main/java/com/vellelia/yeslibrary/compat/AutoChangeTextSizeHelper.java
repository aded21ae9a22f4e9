/*
 * Switches a TextView between a normal and a smaller text size depending on whether the current
 * text fits in the view's width. The owning TextView forwards text changes, width changes and its
 * own setTextSize calls. setTextSize records the normal size in pixels and derives the small size.
 * The refit path measures the text with a separate Paint and then applies one of the two sizes.
 */
package com.vellelia.yeslibrary.compat;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.TextView;

class AutoChangeTextSizeHelper {
    private static final int SMALL_TEXT_SIZE_DIFF = 2;
    private static final int DEFAULT_SMALL_TEXT_SIZE = 13;
    /**
     * Kept in the unit tv.setTextSize(float) uses (13 by default), while defaultTextSize holds
     * pixels read from getTextSize.
     */
    private float smallTextSize = DEFAULT_SMALL_TEXT_SIZE;
    private final Paint testPaint;
    private float defaultTextSize;
    /**
     * True only while refitTextSize applies a size, so setTextSize ignores any forwarded calls
     * made during a refit.
     */
    private boolean isRefitting = false;

    AutoChangeTextSizeHelper(TextView tv) {
        testPaint = new Paint();

        defaultTextSize = tv.getTextSize();
        testPaint.setTextSize(defaultTextSize);
    }

    private void refitTextSize(TextView tv, String text, int textWidth) {
        // A width of zero or less leaves the size untouched.
        if (textWidth > 0) {
            isRefitting = true;

            int drawWidth = 0;
            Drawable[] draws = tv.getCompoundDrawables();
            for (Drawable draw : draws) {
                if (draw != null) {
                    drawWidth += draw.getBounds().width();
                }
            }

            // Example: width 300 minus 16 px padding on each side, 8 px drawable padding and a 24
            // px icon leaves 236 px. Text measuring wider than that at the normal size gets the
            // small size.
            int availableWidth = textWidth - tv.getPaddingLeft() -
                    tv.getPaddingRight() - tv.getCompoundDrawablePadding() - drawWidth;
            if (testPaint.measureText(text) > availableWidth) {
                tv.setTextSize(smallTextSize);
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            }

            isRefitting = false;
        }
    }

    void onTextChanged(TextView tv, CharSequence text) {
        refitTextSize(tv, text.toString(), tv.getWidth());
    }

    void onSizeChanged(TextView tv, int w, int oldw) {
        if (w != oldw) {
            refitTextSize(tv, tv.getText().toString(), w);
        }
    }

    void setTextSize(TextView tv, float size) {
        if (isRefitting) {
            return;
        }

        // Must run after the view has applied the new size, because the normal size is read back
        // from the view in pixels to match COMPLEX_UNIT_PX in refitTextSize.
        defaultTextSize = tv.getTextSize();
        testPaint.setTextSize(defaultTextSize);
        // Small size is the requested size minus 2, floored at 0; for example, 15 gives 13.
        smallTextSize = Math.max(0f, size - SMALL_TEXT_SIZE_DIFF);
    }
}
