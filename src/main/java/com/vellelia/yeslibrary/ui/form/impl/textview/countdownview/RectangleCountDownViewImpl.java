/*
 * A centered text view with a rectangle background that can hold a CountDown and hands border
 * drawing to an optional BorderHelper. The helper is created only on the first getBorderHelper
 * call. Until then the draw, size and state hooks skip it; afterwards they pass each event on so
 * the helper can paint before and after the text.
 */
package com.vellelia.yeslibrary.ui.form.impl.textview.countdownview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class RectangleCountDownViewImpl extends AppCompatTextView implements ICountDownViewImpl {
    public RectangleCountDownViewImpl(Context context) {
        this(context, null);
    }

    public RectangleCountDownViewImpl(Context context, AttributeSet attrs) {
        // Passes the platform text view style as the default, so theme text styling still applies.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RectangleCountDownViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected CountDown countDown;

    /**
     * Runs from the three-argument constructor, which the other two constructors reach by
     * chaining, so every instance gets the background and centering.
     */
    protected void init() {
        this.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.countdownview_rectangle_bg));
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
    }

    @Override
    public void setCountDown(CountDown countDown) {
        this.countDown = countDown;
    }


    @Override
    public void addBadge(int number) {

    }

    @Override
    public void removeBadge() {

    }

    @Override
    public void disableKeyboard() {

    }

    @Nullable
    private BorderHelper borderHelper;

    /**
     * drawBefore runs before the text is drawn and drawAfter runs after it, so the helper can
     * paint both beneath and on top of the content.
     */
    @Override
    public void draw(Canvas canvas) {
        if (this.borderHelper != null) {
            this.borderHelper.drawBefore(canvas);
        }

        super.draw(canvas);

        if (this.borderHelper != null) {
            this.borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (this.borderHelper != null) {
            this.borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (this.borderHelper != null) {
            this.borderHelper.drawableStateChanged();
        }
    }


    /**
     * Creates the helper on first use, so views that never ask for one carry none; the returned
     * helper is never null.
     */
    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        if (this.borderHelper == null) {
            this.borderHelper = new BorderHelper(this);
        }
        return this.borderHelper;
    }
}
