/*
 * Hosts a PieChart inside a FrameLayoutImpl and exposes it through IPieChartImpl. It has no Y-axis
 * methods, but it does have switches for the centre hole and entry labels. Each method hands its
 * arguments unchanged to the inner chart, and the getters return the chart's own X axis,
 * description and data.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.PieData;

public class PieChartImpl extends FrameLayoutImpl implements IPieChartImpl{

    /**
     * Created in the constructor and never replaced, so all forwarding targets the same pie chart.
     */
    private final PieChart chart;

    public PieChartImpl(Context context) {
        this(context, null);
    }

    public PieChartImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with null attributes and style 0. The chart is built
     * from the context only, so XML attributes go to the wrapper.
     */
    public PieChartImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        chart = new PieChart(context);
        addView(chart);
    }

    @Override
    public void setDrawHoleEnabled(boolean enabled) {
        // Both drawing switches go straight to the chart and take effect on its next redraw.
        chart.setDrawHoleEnabled(enabled);
    }

    @Override
    public void setDrawEntryLabels(boolean enabled) {
        chart.setDrawEntryLabels(enabled);
    }

    @Override
    public void setData(PieData data) {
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
    public PieData getData() {
        return chart.getData();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The inner chart is invalidated too, so a redraw after setData or a switch change reaches
        // the chart.
        chart.invalidate();
    }
}
