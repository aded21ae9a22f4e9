/*
 * Draws a vertical index bar with one label per group row, spaced evenly down the view's height.
 * init links it to the table's group row and a center TextView, and refresh rebuilds the labels
 * from the table's group indexes and redraws. A touch maps its y position to a label, scrolls the
 * group row to that index, and shows the label in the center view until the finger lifts or the
 * gesture is cancelled.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.tableview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;

public class IndicatorView extends View {
    private final Paint paint;
    /**
     * Shifts the text so it is centred on a y value: with font top -14 and bottom 4, the baseline
     * is 5.
     */
    private final float baseline;
    private static final int TEXT_SIZE = 15;
    private static final int TEXT_STROKE_WIDTH = 3;

    private int mHSize;
    private int mWSize;
    /**
     * Holds the height of each label's band, which is the measured height divided by the label
     * count.
     */
    private float drawHeight;

    @ColorInt
    private final int backColor;

    @ColorInt
    private final int pressedBackColor;

    /**
     * Stores pairs of a group row index and its label text.
     */
    private ArrayList<Pair<Integer, String>> indicatorList;

    private TextView centerView;

    /**
     * While this is null, refresh leaves the list empty and touches do not scroll.
     */
    @Nullable
    TableViewGroupRow tableRow;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        paint = new Paint();
        backColor = getResources().getColor(android.R.color.transparent);
        pressedBackColor = Color.parseColor("#44000000");
        paint.setColor(Color.parseColor("#88000000"));
        paint.setTextSize(MetricsUtil.sp2px(TEXT_SIZE));
        paint.setStrokeWidth(MetricsUtil.dip2px(TEXT_STROKE_WIDTH));
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        baseline = -(fm.bottom + fm.top) / 2.0f;

        indicatorList = new ArrayList<>();
    }

    /**
     * This must run before touch events arrive, because onTouchEvent calls centerView directly.
     */
    public void init(TableView table, TextView centerView) {
        this.tableRow = table.indicatorGroupRow;
        this.centerView = centerView;
    }

    public void refresh(TableView table) {
        indicatorList.clear();
        if (tableRow != null) {
            String key = tableRow.getMetaComp().getIndicatorKey();
            // Each label is the group row's value in the column named by the indicator key.
            for (Integer index : table.viewIndexMap.getGroupIndexList()) {
                Object value = tableRow.getValueByColumn(index, key);
                indicatorList.add(new Pair<>(index, TypeConvertor.toString(value)));
            }
            int size = indicatorList.size();
            if (size > 0) {
                // Recomputed here because the label count may have changed since measuring: a
                // height of 600 with 12 groups gives 50.
                drawHeight = (float) mHSize / size;
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mHSize = MeasureSpec.getSize(heightMeasureSpec);
        mWSize = MeasureSpec.getSize(widthMeasureSpec);

        int size = indicatorList.size();
        if (size > 0) {
            drawHeight = (float) mHSize / size;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float dx = (float) mWSize / 2;
        final float dy = drawHeight / 2;
        final int size = indicatorList.size();

        for (int i = 0; i < size; i++) {
            Pair<Integer, String> item = indicatorList.get(i);
            // Centers label i in its band: with drawHeight 50 and i = 2, y = 25 + 100 + baseline.
            canvas.drawText(item.second, dx, dy + i * drawHeight + baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dy = event.getY();
        // The y position is divided by the band height, truncated, then clamped: y = 130 with a
        // band height of 50 selects label 2.
        int position = (int) (dy / drawHeight);
        if (position >= indicatorList.size()) {
            position = indicatorList.size() - 1;
        } else if (position < 0) {
            position = 0;
        }

        switch (event.getAction()) {
            // ACTION_DOWN falls through to ACTION_MOVE, so the first press also scrolls and
            // updates the label.
            case MotionEvent.ACTION_DOWN:
                centerView.setVisibility(VISIBLE);
                setBackgroundColor(pressedBackColor);
            case MotionEvent.ACTION_MOVE:
                // With no labels the clamp yields -1, and this check stops the get from running.
                if (indicatorList.isEmpty()) {
                    break;
                }
                Pair<Integer, String> item = indicatorList.get(position);
                if (tableRow != null) {
                    tableRow.scrollTo(item.first, true);
                }
                centerView.setText(item.second);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setBackgroundColor(backColor);
                centerView.setVisibility(GONE);
                break;
        }

        // Returning true keeps the MOVE and UP events coming to this view.
        return true;
    }
}
