// Stand-in for com.github.mikephil.charting.charts.ScatterChart (MPAndroidChart, not served): each entry as a dot.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.ScatterData;
import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

/**
 * Each entry is drawn as a circle of 4 dp radius, while the real default shape is a square of size
 * 15.
 */
public class ScatterChart extends BarLineChartBase<ScatterData> {

	public ScatterChart(Context context) {
		super(context);
	}

	public ScatterChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawDataSet(Canvas canvas, int index) {
		IScatterDataSet set = mData.getDataSetByIndex(index);
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < set.getEntryCount(); i++) {
			Entry e = set.getEntryForIndex(i);
			mPaint.setColor(set.getColor(0));
			canvas.drawCircle(px(e.getX(), e.getY()), py(e.getX(), e.getY()), 4 * mDensity, mPaint);
			drawValue(canvas, set, e.getY(), px(e.getX(), e.getY()), py(e.getX(), e.getY()));
		}
	}
}
