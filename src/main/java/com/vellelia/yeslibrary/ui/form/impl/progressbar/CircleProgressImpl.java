/*
 * Draws a ring-shaped progress indicator on a plain View. onLayout fits mRectF, the circle the
 * stroke follows, inside the padding, and onDraw uses it in one of two modes. Determinate mode
 * draws a full background ring, then a clockwise arc from twelve o'clock sized by progress over
 * max. Indeterminate mode rotates the canvas and draws an arc whose start and sweep a repeating
 * ValueAnimator advances each frame. Both colors come only from the two drawable setters, and the
 * optional BorderHelper, made on the first getBorderHelper call, is driven from the draw, size and
 * state callbacks.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

public class CircleProgressImpl extends View implements IProgressBarImpl{
    private int mRingColor;
    /**
     * Color of the full-circle background ring; it stays 0, fully transparent, until a drawable
     * supplies a color.
     */
    private int mBackColor;
    private float mRingWidth;
    private Paint mPaint;
    private RectF mRectF;
    private int mProgress;
    /**
     * Divisor for the determinate sweep. It starts at 0, and setMax does not redraw, so a new
     * value takes effect on the next invalidate.
     */
    private int mMax;

    private boolean indeterminate;

    /**
     * Arc start and length for indeterminate mode, in degrees, changed only by calAngle; isCel
     * chooses whether the next frame grows the sweep or shrinks it.
     */
    private float startAngle = 0.f;
    private float sweepAngle = 90.f;
    private boolean isCel;

    /**
     * Canvas rotation for indeterminate mode; it runs from 0 to 360 during each second of the
     * animator.
     */
    private float rotateDegree;

    @Nullable
    private ValueAnimator valueAnimator;

    @Nullable
    private BorderHelper borderHelper;

    public CircleProgressImpl(Context context) {
        this(context, null);
    }

    public CircleProgressImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressImpl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    protected void init() {
        mRingColor = getContext().getResources().getColor(R.color.count_down_circle__color);
        // Ring thickness is 5 dp converted by MetricsUtil.dip2px and is also the stroke width,
        // which is why onLayout takes half of it off the radius.
        mRingWidth = MetricsUtil.dip2px(5.0F);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(mRingWidth);
        mPaint.setStyle(Paint.Style.STROKE);
        mRectF = new RectF();
        // Makes sure onDraw is called for this view.
        setWillNotDraw(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingBottom = getPaddingBottom();
        int paddingTop = getPaddingTop();

        float width = getMeasuredWidth() - paddingLeft - paddingRight;
        width = Math.max(0, width);
        float height = getMeasuredHeight() - paddingTop - paddingBottom;
        height = Math.max(0, height);
        // The stroke is centred on the path, so half its width is taken off to keep it inside the
        // padded box. A 100 by 80 view with no padding and a 10 px ring gives radius 40 - 5 = 35,
        // centre (50, 40) and rect 15, 5, 85, 75.
        float radius = Math.min(width, height) / 2 - mRingWidth / 2;

        float center_x = paddingLeft + width / 2.f;
        float center_y = paddingTop + height / 2.f;

        mRectF.set(center_x - radius, center_y - radius, center_x + radius, center_y + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int scrollX = getScrollX();
        int scrollY = getScrollY();
        // The canvas that reaches onDraw is already shifted by the scroll offset. Shifting it back
        // keeps the ring fixed in the view while content scrolls, and the opposite translate at
        // the end restores the canvas.
        boolean needTranslate = scrollX != 0 || scrollY != 0;

        if (needTranslate) {
            canvas.translate(scrollX, scrollY);
        }

        if (!indeterminate) { // 非不确定模式
            // draw background
            mPaint.setColor(mBackColor);
            canvas.drawArc(mRectF, 0, 360, false, mPaint);

            // draw progress
            mPaint.setColor(mRingColor);
            // The cast makes this a float division. Progress 25 of max 100 gives a 90 degree arc
            // from the top to three o'clock, where integer division would give 0.
            canvas.drawArc(mRectF, -90, (float) mProgress / mMax * 360, false, mPaint);
        } else {
            // 旋转
            canvas.rotate(rotateDegree, mRectF.centerX(), mRectF.centerY());

            // The rotation is about the ring centre, so the spinning arc stays on the same circle,
            // and startAngle and sweepAngle are measured in the rotated frame.
            mPaint.setColor(mBackColor);
            canvas.drawArc(mRectF, 0, 360, false, mPaint);

            mPaint.setColor(mRingColor);
            canvas.drawArc(mRectF, startAngle, sweepAngle, false, mPaint);
        }

        if (needTranslate) {
            canvas.translate(-scrollX, -scrollY);
        }
    }

    @Override
    public void setProgress(int progress) {
        mProgress = progress;
        invalidate();
    }

    @Override
    public void setMax(int max) {
        // Only stores the value; no redraw is requested here.
        mMax = max;
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public void setProgressDrawable(Drawable d) {
        // Only colors are read. Layer 0 as a ColorDrawable sets the background, and layer 1 as a
        // ScaleDrawable wrapping a ColorDrawable sets the ring color. Other layer types leave the
        // old color, and a plain ColorDrawable sets only the background.
        if (d instanceof LayerDrawable) {
            Drawable drawable0 = ((LayerDrawable) d).getDrawable(0);
            if (drawable0 instanceof ColorDrawable) {
                mBackColor = ((ColorDrawable) drawable0).getColor();
            }

            Drawable drawable1 = ((LayerDrawable) d).getDrawable(1);
            if (drawable1 instanceof ScaleDrawable) {
                Drawable drawableType = ((ScaleDrawable) drawable1).getDrawable();
                if (drawableType instanceof ColorDrawable) {
                    mRingColor = ((ColorDrawable) drawableType).getColor();
                }
            }
        } else if (d instanceof ColorDrawable) {
            mBackColor = ((ColorDrawable) d).getColor();
        }
        invalidate();
    }

    @Override
    public Drawable getProgressDrawable() {
        // The drawable itself is not kept, only its colors, so this always returns null.
        return null;
    }

    @Override
    public void setIndeterminateDrawable(Drawable d) {
        // Parses the drawable the same way as setProgressDrawable and writes the same two fields,
        // so whichever setter runs last decides the colors for both modes.
        if (d instanceof LayerDrawable) {
            Drawable drawable0 = ((LayerDrawable) d).getDrawable(0);
            if (drawable0 instanceof ColorDrawable) {
                mBackColor = ((ColorDrawable) drawable0).getColor();
            }
            Drawable drawable1 = ((LayerDrawable) d).getDrawable(1);
            if (drawable1 instanceof ScaleDrawable) {
                Drawable drawableType = ((ScaleDrawable) drawable1).getDrawable();
                if (drawableType instanceof ColorDrawable) {
                    mRingColor = ((ColorDrawable) drawableType).getColor();
                }
            }
        } else if (d instanceof ColorDrawable) {
            mBackColor = ((ColorDrawable) d).getColor();
        }
        invalidate();
    }

    @Override
    public void setIndeterminate(boolean b) {
        this.indeterminate = b;
        // Every call with true replaces the repeating animator. False cancels it and switches
        // onDraw back to determinate drawing.
        if (b) {
            setValAnimation();
        } else if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }

    private void setValAnimation() {
        // Cancelling the previous animator stops two update listeners from driving rotateDegree
        // and calAngle at the same time.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value runs from 0 to 1 linearly over 1000 ms and then restarts, so
                // the canvas makes one full turn per second.
                rotateDegree = 360f * Float.valueOf(animation.getAnimatedValue().toString());
                // calAngle steps once per frame, so the arc grows and shrinks at a speed set by
                // the frame rate, not by the animator's time.
                calAngle();

                invalidate();
            }
        });
        valueAnimator.setDuration(1000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.start();
    }

    private void calAngle() {
        // Keeps startAngle below 360 so it does not grow without bound.
        startAngle %= 360.f;

        // The two thresholds form a hysteresis. The sweep grows by 5 per frame until it reaches
        // 315, then shrinks by 5 while the start moves by 3 until it reaches 45. From the initial
        // 90 with isCel false, nine frames shrink it to 45, and the tenth switches it to growing.
        if (sweepAngle >= 315.f) {
            isCel = false;
        } else if (sweepAngle <= 45.f) {
            isCel = true;
        }

        if (isCel) {
            sweepAngle += 5.f;
        } else {
            startAngle += 3.f;
            sweepAngle -= 5.f;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow drops the animator, so a view that is still indeterminate when
        // reattached starts a new one here.
        if (indeterminate) {
            setValAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator so it does not keep calling invalidate after the view leaves
        // its window.
        if (valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // BorderHelper draws before and after the view's own drawing, including onDraw; while it
        // is null the view draws as usual.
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
        // Created on first request; until then the draw, size and state hooks skip it.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
