// Stand-in for com.github.mikephil.charting.charts.HorizontalBarChart (MPAndroidChart, not served): a BarChart
// with categories along y and values along x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalBarChart extends BarChart {

	public HorizontalBarChart(Context context) {
		super(context);
	}

	public HorizontalBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected boolean isSwapped() {
		return true;
	}
}
