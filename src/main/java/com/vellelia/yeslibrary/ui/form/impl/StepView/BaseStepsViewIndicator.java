/*
 * Setters that change the step count, spacing proportion or scroll call requestLayout; the others
 * only invalidate. setLayoutInfo records the space along the main axis from the measure specs;
 * onMeasure then recomputes the spacing and the centre list, and onDraw draws the lines first,
 * then the circles over their ends, mapping each centre through position for reversed drawing.
 * setLayoutInfo has to run before the measure pass for the even split to use the new space.
 */
package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The row (or column) of step circles joined by lines. Steps before the completing position are
 * complete, the step at it needs attention, the rest are waiting; each kind has its icon, or a
 * plain coloured circle when no icon is set. The lines up to the completing step take the
 * completed colour. The circle centres are laid out mLinePadding apart along the main axis.
 */
abstract class BaseStepsViewIndicator extends View implements IStepsViewIndicator {

    /**
     * Base spacing between neighbouring centres in dp, scaled by linePaddingProportion when the
     * steps do not share the available length.
     */
    private static final int DEFAULT_LINE_PADDING_DP = 80;

    private final boolean horizontal;
    /**
     * Half the side of each icon's bounds, and also how far each line stops short of a centre.
     */
    protected final float circleRadius = MetricsUtil.dip2px(10);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int stepNum;
    private int completingPosition;
    private float linePaddingProportion = 1f;
    private float mLinePadding = MetricsUtil.dip2px(DEFAULT_LINE_PADDING_DP);
    private int unCompletedLineColor = Color.parseColor("#BDBDBD");
    private int completedLineColor = Color.WHITE;
    private boolean reverse;
    private boolean scroll;
    /**
     * Main-axis length minus padding, from setLayoutInfo; 0 means unknown, which keeps the default
     * spacing.
     */
    private int available;
    @Nullable
    private Drawable defaultIcon, completeIcon, attentionIcon;
    @Nullable
    private OnDrawIndicatorListener onDrawListener;
    /**
     * Centres along the main axis, rebuilt on each measure; getCircleCenterPointPositionList hands
     * out this live list, unreversed.
     */
    private final List<Float> centers = new ArrayList<>();

    BaseStepsViewIndicator(Context context, @Nullable AttributeSet attrs, boolean horizontal) {
        super(context, attrs);
        this.horizontal = horizontal;
        linePaint.setStrokeWidth(MetricsUtil.dip2px(2));
    }

    @Override
    public void setStepNum(int stepNum) {
        // Negative counts become 0, which gives no centres and a zero main size.
        this.stepNum = Math.max(0, stepNum);
        requestLayout();
    }

    @Override
    public void setIndicatorLinePaddingProportion(float indicatorLinePaddingProportion) {
        this.linePaddingProportion = indicatorLinePaddingProportion;
        requestLayout();
    }

    @Override
    public void setCompletingPosition(int completingPosition) {
        // Only redraws, as layout does not depend on it. Any value is taken: -1 leaves every step
        // waiting, and stepNum or more marks all complete with no attention step.
        this.completingPosition = completingPosition;
        invalidate();
    }

    @Override
    public void setUnCompletedLineColor(int unCompletedLineColor) {
        this.unCompletedLineColor = unCompletedLineColor;
        invalidate();
    }

    @Override
    public void setCompletedLineColor(int completedLineColor) {
        this.completedLineColor = completedLineColor;
        invalidate();
    }

    @Override
    public void reverseDraw(boolean reverse) {
        this.reverse = reverse;
        invalidate();
    }

    @Override
    public void setDefaultIcon(Drawable defaultIcon) {
        this.defaultIcon = defaultIcon;
        invalidate();
    }

    @Override
    public void setCompleteIcon(Drawable completeIcon) {
        this.completeIcon = completeIcon;
        invalidate();
    }

    @Override
    public void setAttentionIcon(Drawable attentionIcon) {
        this.attentionIcon = attentionIcon;
        invalidate();
    }

    @Override
    public float getmLinePadding() {
        return mLinePadding;
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    @Override
    public void setOnDrawListener(OnDrawIndicatorListener listener) {
        this.onDrawListener = listener;
    }

    @Override
    public List<Float> getCircleCenterPointPositionList() {
        return centers;
    }

    /**
     * Keeps the parent's size along the main axis; without scrolling the steps share it evenly.
     */
    @Override
    public void setLayoutInfo(int widthMeasureSpec, int heightMeasureSpec, int paddingValue) {
        int spec = horizontal ? widthMeasureSpec : heightMeasureSpec;
        // An UNSPECIFIED spec carries no usable size, so available becomes 0. Example: EXACTLY
        // 1080 px with padding 40 gives 1040.
        available = MeasureSpec.getMode(spec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(spec) - paddingValue;
    }

    @Override
    public void setScroll(boolean scroll) {
        this.scroll = scroll;
        requestLayout();
    }

    @Override
    public void refresh() {
        requestLayout();
        invalidate();
    }

    private void computeLinePadding() {
        float padding = MetricsUtil.dip2px(DEFAULT_LINE_PADDING_DP) * linePaddingProportion;
        if (!scroll && available > 0 && stepNum > 0) {
            // Example: available 1040 and 4 steps give 260 px spacing and centres 130, 390, 650,
            // 910; with scroll on, the spacing is 80 dp times the proportion, so 0.5 gives 40 dp.
            padding = available / (float) stepNum;
        }
        mLinePadding = padding;
        centers.clear();
        for (int i = 0; i < stepNum; i++) {
            centers.add(mLinePadding / 2 + i * mLinePadding);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        computeLinePadding();
        // The main size is steps times spacing, 4 × 260 = 1040, rounded up; the cross size is the
        // circle diameter plus 8 dp, fitted to the spec by resolveSize.
        int main = (int) Math.ceil(stepNum * mLinePadding);
        int cross = (int) (circleRadius * 2 + MetricsUtil.dip2px(8));
        if (horizontal) {
            setMeasuredDimension(main, resolveSize(cross, heightMeasureSpec));
        } else {
            setMeasuredDimension(resolveSize(cross, widthMeasureSpec), main);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float crossCenter = (horizontal ? getHeight() : getWidth()) / 2f;
        int n = centers.size();
        for (int i = 0; i + 1 < n; i++) {
            // Segment i joins steps i and i+1; with completingPosition 2, segments 0 and 1 take
            // the completed colour, reaching the attention step.
            linePaint.setColor(i < completingPosition ? completedLineColor : unCompletedLineColor);
            // Each end stops circleRadius short of its centre; when reversed, positions descend,
            // so the offsets swap sign.
            float from = position(i) + (reverse ? -circleRadius : circleRadius);
            float to = position(i + 1) + (reverse ? circleRadius : -circleRadius);
            if (horizontal) {
                canvas.drawLine(from, crossCenter, to, crossCenter, linePaint);
            } else {
                canvas.drawLine(crossCenter, from, crossCenter, to, linePaint);
            }
        }
        for (int i = 0; i < n; i++) {
            float main = position(i);
            float cx = horizontal ? main : crossCenter;
            float cy = horizontal ? crossCenter : main;
            Drawable icon = i < completingPosition ? completeIcon : i == completingPosition ? attentionIcon : defaultIcon;
            if (icon != null) {
                icon.setBounds((int) (cx - circleRadius), (int) (cy - circleRadius), (int) (cx + circleRadius), (int) (cy + circleRadius));
                icon.draw(canvas);
            } else {
                // Without an icon, the attention step and completed ones share the completed
                // colour; the attention circle has the full radius, the others 0.7 of it.
                circlePaint.setColor(i <= completingPosition ? completedLineColor : unCompletedLineColor);
                canvas.drawCircle(cx, cy, i == completingPosition ? circleRadius : circleRadius * 0.7f, circlePaint);
            }
        }
        if (onDrawListener != null) {
            // Called on every draw, once the lines and circles are on the canvas.
            onDrawListener.onDrawIndicator();
        }
    }

    /** Centre of step i along the main axis, counted from the far end when drawing reversed. */
    private float position(int i) {
        float p = centers.get(i);
        // Mirrors along the main length: 4 steps at 260 spacing map centre 130 to 910.
        return reverse ? stepNum * mLinePadding - p : p;
    }
}
