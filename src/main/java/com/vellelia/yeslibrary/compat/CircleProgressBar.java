/*
 * Draws a circular progress indicator. setMax and setProgress store their value and call
 * invalidate. onDraw then works out the ring and the fill fraction again from the view's current
 * size on every pass. It draws the track ring, then the progress arc over it, then the rounded
 * percentage text, so each layer paints over the one before. The paints and the oval are created
 * once and reused by every draw.
 */
package com.vellelia.yeslibrary.compat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

/**
 * A ring that fills clockwise from the top as progress goes from 0 to max, with the percentage in
 * its centre. Shown over an image while it uploads.
 */
public class CircleProgressBar extends View {

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused by onDraw, so no RectF is created for each frame.
     */
    private final RectF oval = new RectF();

    /**
     * Neither value is clamped when it is set. onDraw clamps the fraction to 0..1, and a max of 0
     * or less shows 0%.
     */
    private int max = 100;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both rings share one stroke width, and onDraw reads it back from trackPaint to inset the
        // oval.
        float stroke = MetricsUtil.dip2px(4);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(Color.parseColor("#66FFFFFF"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(MetricsUtil.dip2px(12));
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke is centred on its path, so the oval is inset by half the stroke on each side to
        // keep the outer edge inside the view. Example: a 100x60 view with an 8px stroke gives
        // size 60, left 20+4=24 and top 0+4=4, so the oval runs from 24 to 76 across and 4 to 56
        // down.
        float half = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
        canvas.drawArc(oval, 0, 360, false, trackPaint);
        // Example: progress 150 of max 100 gives 1.5, which is clamped to 1, so the ring is full
        // and shows 100%. Progress 33 gives 0.33, an arc of 118.8 degrees, and 33%.
        float fraction = max > 0 ? Math.max(0, Math.min(1f, progress / (float) max)) : 0;
        // Canvas angles start at three o'clock and grow clockwise, so -90 starts the arc at twelve
        // o'clock.
        canvas.drawArc(oval, -90, 360 * fraction, false, progressPaint);
        // ascent is negative, so subtracting half of ascent+descent puts the middle of the glyphs,
        // not the baseline, at the view's centre.
        canvas.drawText(Math.round(fraction * 100) + "%", getWidth() / 2f,
                getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
