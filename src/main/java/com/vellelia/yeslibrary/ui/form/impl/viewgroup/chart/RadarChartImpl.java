/*
 * Hosts a RadarChart inside a FrameLayoutImpl behind IRadarChartImpl. That contract has no Y-axis
 * methods, so only data, animation, X axis, offsets, empty-data text and description are
 * reachable. Each method forwards its arguments unchanged to the inner chart.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.RadarData;

public class RadarChartImpl extends FrameLayoutImpl implements IRadarChartImpl {

    /**
     * Created once in the constructor, so every call targets the same radar chart.
     */
    private final RadarChart chart;

    public RadarChartImpl(Context context) {
        this(context, null);
    }

    public RadarChartImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and style 0. The chart takes only
     * the context, so XML attributes style the wrapper.
     */
    public RadarChartImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        chart = new RadarChart(context);
        addView(chart);
    }

    @Override
    public void setData(RadarData data) {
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
        // The X axis comes straight from the chart, so changes to it apply to this chart.
        return chart.getXAxis();
    }

    @Override
    public void setExtraOffsets(float left,  float top, float right, float bottom) {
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
    public RadarData getData() {
        return chart.getData();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // Invalidating the chart after the wrapper makes both redraw, for example after setData.
        chart.invalidate();
    }
}
