/*
 * A text view that scrolls its text sideways in a loop when the text is wider than the view.
 * Calling setEllipsize installs a layout listener, and once a layout shows the text overflowing,
 * that listener starts the view's own run loop. The loop scrolls one pixel every 10 ms and wraps
 * the text back in from the right edge.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewTreeObserver;

public class MarqueeTextViewImpl extends TextViewImpl implements Runnable {

    private int currentScrollX;// 当前滚动的位置
    private int textWidth;
    public boolean isStart;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public MarqueeTextViewImpl(Context context) {
        super(context);
    }

    public MarqueeTextViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextViewImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where){
        // Any running loop and any earlier listener are dropped first, and the requested
        // truncation is not passed on to TextView.
        removeCallbacks(this);
        isStart = false;
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                MeasureTextWidth();
                if (!isStart && textWidth > getWidth()){
                    isStart = true;
                    setGravity(getGravity()|Gravity.START);
                    post(MarqueeTextViewImpl.this);
                }
            }
        };
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void run() {
        if (textWidth > getWidth()){
            currentScrollX += 1;// 滚动速度
            scrollTo(currentScrollX, 0);
            // Once the text has scrolled fully out to the left it restarts at minus the view
            // width, so a 500 px text in a 200 px view cycles over 700 px, about 7 s of ticks.
            if (getScrollX() >= textWidth) {
                currentScrollX = -getWidth();
                scrollTo(currentScrollX, 0);
            }
            postDelayed(this, 10);
        } else {
            // When the text fits, the scroll resets and isStart clears, so a later layout can
            // start the loop again.
            scrollTo(0, 0);
            isStart = false;
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);

        MeasureTextWidth();
    }

    /**
     * 测量文字的长度
     */
    private void MeasureTextWidth() {
        Paint paint = this.getPaint();
        String str = this.getText().toString();
        this.textWidth = (int) paint.measureText(str);
        if (getWidth() != 0 && textWidth > getWidth()){
            setGravity(getGravity()|Gravity.START);
        }
    }
}
