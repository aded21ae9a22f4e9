/*
 * Draws the countdown text centred on a dark oval and measures the view square, so the oval comes
 * out as a circle rather than an ellipse.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * The countdown shown in a circle (CountDownView style 1): the text centred on a round ground, the
 * view kept square.
 */
public class CircleCountDownViewImpl extends RectangleCountDownViewImpl {

    public CircleCountDownViewImpl(Context context) {
        super(context);
    }

    public CircleCountDownViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init() {
        // The oval fills the view bounds, which is why onMeasure keeps width and height equal.
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#333333"));
        this.setBackgroundDrawable(circle);
        this.setTextColor(Color.WHITE);
        this.setGravity(Gravity.CENTER);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the larger measured side, so text measured 80 wide and 40 high asks for
        // 80 by 80. resolveSize still caps a side at an AT_MOST limit or replaces it with an
        // EXACTLY size, so the result is square only when the specs allow it.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }
}
