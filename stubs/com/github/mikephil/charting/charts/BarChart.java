// Stand-in for com.github.mikephil.charting.charts.BarChart (MPAndroidChart, not served): plain bars, stacked bars
// drawn one segment per stack value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

	public BarChart(Context context) {
		super(context);
	}

	public BarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Groups the bars of the data sets side by side (see BarData.groupBars) and redraws. */
	public void groupBars(float fromX, float groupSpace, float barSpace) {
		if (mData == null) {
			throw new IllegalStateException("You need to set data for the chart before grouping bars.");
		}
		mData.groupBars(fromX, groupSpace, barSpace);
		invalidate();
	}

	@Override
	protected float xMargin() {
		return mData.getBarWidth() / 2f;
	}

	@Override
	protected float dataYMin() {
		float m = 0;
		for (IBarDataSet set : mData.getDataSets()) {
			for (int i = 0; i < set.getEntryCount(); i++) {
				m = Math.min(m, set.getEntryForIndex(i).getY());
			}
		}
		return m;
	}

	@Override
	protected void drawDataSet(Canvas canvas, int index) {
		IBarDataSet set = mData.getDataSetByIndex(index);
		float half = mData.getBarWidth() / 2f;
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < set.getEntryCount(); i++) {
			BarEntry e = set.getEntryForIndex(i);
			float[] stack = e.getYVals() != null ? e.getYVals() : new float[] { e.getY() };
			float base = 0;
			// Each segment starts at the sum of those before it, so a negative value folds back
			// over the bar rather than going below zero as in MPAndroidChart.
			for (int k = 0; k < stack.length; k++) {
				mPaint.setColor(set.getColor(e.getYVals() != null ? k : i));
				float top = base + stack[k];
				float l = px(e.getX() - half, base), r = px(e.getX() + half, top);
				float t = py(e.getX() + half, top), b = py(e.getX() - half, base);
				canvas.drawRect(Math.min(l, r), Math.min(t, b), Math.max(l, r), Math.max(t, b), mPaint);
				base = top;
			}
			drawValue(canvas, set, e.getY(), px(e.getX(), e.getY()), py(e.getX(), e.getY()));
		}
	}
}
