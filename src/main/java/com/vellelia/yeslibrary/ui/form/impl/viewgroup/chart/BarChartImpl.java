/*
 * Hosts a BarChart inside a FrameLayoutImpl and exposes it through IBarChartImpl, so callers
 * configure and feed the chart through the wrapper. Every interface method passes its arguments
 * unchanged to the inner chart. The getters return the chart's own axis, description and data
 * objects. invalidate redraws both the wrapper and the chart.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;

public class BarChartImpl extends FrameLayoutImpl implements IBarChartImpl{

    /**
     * Created in the constructor and never replaced, so every getter returns parts of the same
     * chart.
     */
    private final BarChart chart;

    public BarChartImpl(Context context) {
        this(context,null);
    }

    public BarChartImpl(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    /**
     * The shorter constructors chain here with null attributes and a style of 0. The chart is
     * built from the context alone, so XML attributes go to the wrapper and not to the chart.
     */
    public BarChartImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        chart = new BarChart(context);
        addView(chart);
    }

    @Override
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        chart.groupBars(fromX,groupSpace,barSpace);
    }

    @Override
    public YAxis getAxisLeft() {
        // Axis objects come straight from the chart, so settings made on them apply to this chart.
        return chart.getAxisLeft();
    }

    @Override
    public YAxis getAxisRight() {
        return chart.getAxisRight();
    }

    @Override
    public void setData(BarData data) {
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
    public BarData getData() {
        return chart.getData();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The inner chart is invalidated as well, so a redraw asked for after setData reaches the
        // view that draws the data.
        chart.invalidate();
    }
}
