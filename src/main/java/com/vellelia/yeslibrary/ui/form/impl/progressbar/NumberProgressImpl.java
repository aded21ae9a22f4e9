/*
 * Shows progress as a number in a text view. setProgress rounds the value toward zero to a
 * multiple of the step, clamps it to min and max, stores it and sets it as the text. In
 * indeterminate mode a Runnable posted to the view adds one step to the shown number every 20 ms
 * and wraps past the max, until indeterminate is turned off. The drawable, badge and keyboard
 * methods do nothing, and BorderHelper is created on demand and hooked into drawing, size and
 * state changes.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;

public class NumberProgressImpl extends AppCompatTextView implements INumberProgressImpl, ITextViewImpl {
    private int mProgress;
    private int mMax = 100;
    private int mMin = 0;

    private boolean indeterminate;

    /**
     * Step used both for rounding and for the counter increment; a value of 0 makes setProgress
     * throw ArithmeticException from the integer division.
     */
    private int mStepValue = 1;

    @Nullable
    private BorderHelper borderHelper;

    public NumberProgressImpl(Context context) {
        this(context, null);
    }

    public NumberProgressImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberProgressImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts the text at 0, which the indeterminate counter parses as its first value.
        setText(String.valueOf(0));
    }

    @Override
    public void setProgress(int progress) {
        // 按步长向零取整
        progress = progress / mStepValue * mStepValue;

        // 小于最小值设定为最小值
        if (progress < mMin) {
            progress = mMin;
            // 超过最大值设定为最大值
        } else if (progress > mMax) {
            progress = mMax;
        }
        // With step 5, min 0 and max 100, 23 becomes 20, 107 becomes 105 and then clamps to 100,
        // and -7 becomes -5 and then clamps to 0.
        mProgress = progress;
        setText(String.valueOf(progress));
    }


    @Override
    public void setMax(int max) {
        // setMax and setMin only store the bound; the value already shown is not re-clamped until
        // the next setProgress.
        mMax = max;
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public void setProgressDrawable(Drawable d) {
    }

    @Override
    public Drawable getProgressDrawable() {
        return null;
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
    }

    @Override
    public void setIndeterminate(boolean b) {
        // A counter already running keeps going, so a second true call starts no second loop.
        boolean running = this.indeterminate;
        this.indeterminate = b;
        if (b && !running) {
            setValAnimation();
        }
    }

    private void setValAnimation() {
        post(new Runnable() {
            @Override
            public void run() {
                // setIndeterminate(false) stops the counter here.
                if (!indeterminate) {
                    return;
                }
                // The counter continues from the displayed text, not from mProgress, which it
                // never updates, so getProgress keeps returning the last setProgress value.
                int start = Integer.parseInt((String) getText());
                start += mStepValue;
                // 小于最小值设定为最小值
                if (start < mMin) {
                    start = mMin;
                    // 超过最大值时从最小值一侧重新开始
                } else if (start > mMax) {
                    // Wrapping keeps the overshoot: with min 0, max 100 and step 3, 99 becomes 102
                    // and then 2.
                    start = start - mMax + mMin;
                }

                setText(String.valueOf(start));

                // Reposting itself keeps the loop going about every 20 ms on the view's thread
                // until the check above returns early.
                postDelayed(this, 20);
            }
        });
    }

    @Override
    public void setMin(int min) {
        mMin = min;
    }

    @Override
    public void setStepValue(int stepValue) {
        mStepValue = stepValue;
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

    @Override
    public void draw(@NonNull Canvas canvas) {
        // BorderHelper draws before and after the text, and until getBorderHelper creates it these
        // hooks do nothing.
        if (borderHelper != null) {
            borderHelper.drawBefore(canvas);
        }

        super.draw(canvas);

        if (borderHelper != null) {
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            borderHelper.drawableStateChanged();
        }
    }

    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
