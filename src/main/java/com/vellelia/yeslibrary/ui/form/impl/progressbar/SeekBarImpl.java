/*
 * Slider view that draws a track, the chosen part, one or two thumbs and their values, and turns
 * touches into values snapped to the step. setRules sets min, max and step and clamps the current
 * values again; setProgress stores values through the same clamp. On touch, ACTION_DOWN picks a
 * thumb, move updates start and end so that start never passes end, and notifyListener sends
 * onProgressChanging on each down and move and onProgressChanged on up or cancel. Drawing is
 * wrapped by a BorderHelper created on the first getBorderHelper call, as in ProgressBarImpl.
 */
package com.vellelia.yeslibrary.ui.form.impl.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

/**
 * The slider: a track from min to max with one thumb, or two thumbs in a range slider
 * (RangeSeekBarImpl). Thumbs snap to min + k * step. The value of each thumb is written above it.
 * While a thumb is dragged the listener hears onProgressChanging, and onProgressChanged when it
 * is let go.
 */
public class SeekBarImpl extends View implements ISeekBarImpl {

    private final boolean range;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius = MetricsUtil.dip2px(9);

    private float min = 0;
    private float max = 100;
    private int step = 1;
    /**
     * In single mode start and end hold the same value, and end is the one reported and drawn.
     */
    private float start = 0;
    private float end = 0;
    /** 0: nothing dragged, 1: start thumb, 2: end thumb. */
    private int dragging;

    @Nullable
    private OnProgressChangedListener listener;
    @Nullable
    private BorderHelper borderHelper;

    public SeekBarImpl(Context context) {
        this(context, null);
    }

    public SeekBarImpl(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, false);
    }

    protected SeekBarImpl(Context context, @Nullable AttributeSet attrs, boolean range) {
        super(context, attrs);
        this.range = range;
        trackPaint.setStrokeWidth(MetricsUtil.dip2px(4));
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        activePaint.setStrokeWidth(MetricsUtil.dip2px(4));
        activePaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(MetricsUtil.dip2px(12));
        setColors(Color.parseColor("#BDBDBD"), Color.parseColor("#1E6FD9"));
    }

    @Override
    public void setProgress(float min, float max) {
        this.start = clamp(min);
        // A single slider ignores the second argument and copies the first.
        this.end = range ? clamp(max) : this.start;
        invalidate();
    }

    @Override
    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.listener = onProgressChangedListener;
    }

    @Override
    public void setRules(float min, float max, int parts) {
        this.min = min;
        // A max below min is raised to min, which gives an empty range.
        this.max = Math.max(min, max);
        this.step = parts;
        // Re-clamps the current values, so they fit the new bounds and step.
        setProgress(start, end);
    }

    /**
     * textColor paints the track and the value text, trackColor the chosen part and the thumbs.
     */
    @Override
    public void setColors(int textColor, int trackColor) {
        trackPaint.setColor(textColor);
        textPaint.setColor(textColor);
        activePaint.setColor(trackColor);
        thumbPaint.setColor(trackColor);
        invalidate();
    }

    private float clamp(float value) {
        float v = Math.max(min, Math.min(max, value));
        if (step > 0) {
            // Snaps to the nearest min + k * step; a step of 0 or below leaves the value
            // unsnapped. Example: min 0, max 10, step 4, value 10 rounds 2.5 up to 3, giving 12.
            v = min + Math.round((v - min) / step) * step;
            if (v > max) {
                // The rounded value above max is pulled back one step: 12 becomes 8 in that
                // example.
                v -= step;
            }
        }
        return v;
    }

    private float left() {
        // The track is inset by the thumb radius, so a thumb at min or max stays inside the
        // padding.
        return getPaddingLeft() + thumbRadius;
    }

    private float right() {
        return getWidth() - getPaddingRight() - thumbRadius;
    }

    private float toX(float value) {
        // If max equals min, every value maps to the left end instead of dividing by zero.
        return max > min ? left() + (value - min) / (max - min) * (right() - left()) : left();
    }

    private float toValue(float x) {
        float width = right() - left();
        // The result goes through clamp, so touches between steps land on the nearest step.
        return width > 0 ? clamp(min + (x - left()) / width * (max - min)) : min;
    }

    private static String text(float value) {
        // Whole values print without a decimal part: 5.0 shows as "5", 2.5 as "2.5".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Room for one thumb plus two text heights for the value label above it; resolveSize still
        // lets an exact or at-most spec win.
        int height = (int) (thumbRadius * 2 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The track sits near the bottom, leaving the space above it for the value text.
        float cy = getHeight() - getPaddingBottom() - thumbRadius - MetricsUtil.dip2px(2);
        canvas.drawLine(left(), cy, right(), cy, trackPaint);
        float startX = toX(start);
        float endX = toX(end);
        // A single slider fills from the left end to its thumb; a range slider fills only between
        // its two thumbs.
        canvas.drawLine(range ? startX : left(), cy, endX, cy, activePaint);
        float textY = cy - thumbRadius - MetricsUtil.dip2px(4);
        if (range) {
            canvas.drawCircle(startX, cy, thumbRadius, thumbPaint);
            canvas.drawText(text(start), startX, textY, textPaint);
        }
        canvas.drawCircle(endX, cy, thumbRadius, thumbPaint);
        // When both range thumbs share a value only the start label is drawn, so the two labels do
        // not overlap.
        if (!range || end != start) {
            canvas.drawText(text(end), endX, textY, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float value = toValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it has started here.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (range) {
                    float toStart = Math.abs(event.getX() - toX(start));
                    float toEnd = Math.abs(event.getX() - toX(end));
                    // The nearer thumb is picked. When both thumbs sit at the same x, a touch to
                    // their left takes the start thumb and any other touch takes the end thumb, so
                    // the pair can be pulled apart in either direction.
                    dragging = toStart < toEnd || (toStart == toEnd && event.getX() < toX(start)) ? 1 : 2;
                } else {
                    dragging = 2;
                }
                move(value);
                notifyListener(false);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    move(value);
                    notifyListener(false);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag that started with ACTION_DOWN here sends the final
                // onProgressChanged.
                if (dragging != 0) {
                    dragging = 0;
                    notifyListener(true);
                }
                return true;
            default:
                return false;
        }
    }

    private void move(float value) {
        if (!range) {
            start = value;
            end = value;
        } else if (dragging == 1) {
            // Each thumb stops at the other one, so start never passes end.
            start = Math.min(value, end);
        } else {
            end = Math.max(value, start);
        }
        invalidate();
    }

    private void notifyListener(boolean changed) {
        if (listener == null) {
            return;
        }
        // A range slider reports (start, end); a single slider reports its value first and null
        // second.
        Float second = range ? end : null;
        Float first = range ? start : end;
        if (changed) {
            listener.onProgressChanged(this, first, second);
        } else {
            listener.onProgressChanging(this, first, second);
        }
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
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
