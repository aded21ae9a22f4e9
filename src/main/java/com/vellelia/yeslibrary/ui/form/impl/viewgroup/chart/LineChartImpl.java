/*
 * Hosts a LineChart inside a FrameLayoutImpl and exposes it through ILineChartImpl. Each interface
 * method passes its arguments unchanged to the inner chart. The getters return the chart's own
 * axes, description and data, so callers configure the chart through what they return.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;

public class LineChartImpl extends FrameLayoutImpl implements ILineChartImpl{

    /**
     * Created once in the constructor and kept for the wrapper's lifetime.
     */
    private final LineChart chart;

    public LineChartImpl(Context context) {
        this(context, null);
    }

    public LineChartImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and style 0. The chart gets only
     * the context, so attributes set in XML style the wrapper, not the chart.
     */
    public LineChartImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        chart = new LineChart(context);
        addView(chart);
    }

    @Override
    public YAxis getAxisLeft() {
        // The axis is the chart's own object, so changes to it take effect on this chart.
        return chart.getAxisLeft();
    }

    @Override
    public YAxis getAxisRight() {
        return chart.getAxisRight();
    }

    @Override
    public void setData(LineData data) {
        chart.setData(data);
    }

    @Override
    public void animateX(int durationMillis) {
        chart.animateX(durationMillis);
    }

    @Override
    public void animateY(int durationMillis) {
        chart.animateY(durationMillis);
    }

    @Override
    public XAxis getXAxis() {
        return chart.getXAxis();
    }

    @Override
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        chart.setExtraOffsets(left, top, right, bottom);
    }

    @Override
    public void setNoDataText(String text) {
        chart.setNoDataText(text);
    }

    @Override
    public Description getDescription() {
        return chart.getDescription();
    }

    @Override
    public LineData getData() {
        return chart.getData();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The chart is invalidated after the wrapper, so both are redrawn, for example after
        // setData.
        chart.invalidate();
    }
}
