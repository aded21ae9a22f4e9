/*
 * Hosts a ScatterChart inside a FrameLayoutImpl and exposes it through IScatterChartImpl, which
 * includes left and right Y-axis access. Each interface method passes its arguments unchanged to
 * the inner chart. The getters return the chart's own axes, description and data, so configuration
 * done through them applies to this chart.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import android.content.Context;
import android.util.AttributeSet;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.FrameLayoutImpl;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ScatterData;

public class ScatterChartImpl extends FrameLayoutImpl implements IScatterChartImpl{

    /**
     * Created in the constructor and never replaced, so each getter refers to this one chart.
     */
    private final ScatterChart chart;

    public ScatterChartImpl(Context context) {
        this(context, null);
    }

    public ScatterChartImpl(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors end here with null attributes and a style of 0. The chart receives
     * only the context, so XML attributes apply to the wrapper alone.
     */
    public ScatterChartImpl(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        chart = new ScatterChart(context);
        addView(chart);
    }

    @Override
    public YAxis getAxisLeft() {
        // The axis belongs to the inner chart, so settings made on it change how this chart draws.
        return chart.getAxisLeft();
    }

    @Override
    public YAxis getAxisRight() {
        return chart.getAxisRight();
    }

    @Override
    public void setData(ScatterData data) {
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
    public ScatterData getData() {
        return chart.getData();
    }

    @Override
    public void invalidate() {
        super.invalidate();
        // The chart is invalidated after the wrapper, so a redraw asked for after new data reaches
        // the view that draws it.
        chart.invalidate();
    }
}
