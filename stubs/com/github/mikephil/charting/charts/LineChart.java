// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served): each set as a polyline
// with circles, filled down to zero when asked.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Dots are drawn as solid discs of 3 dp radius, while the real LineDataSet by default draws its
 * circles with a white hole.
 */
public class LineChart extends BarLineChartBase<LineData> {

	public LineChart(Context context) {
		super(context);
	}

	public LineChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawDataSet(Canvas canvas, int index) {
		ILineDataSet set = mData.getDataSetByIndex(index);
		int n = set.getEntryCount();
		if (n == 0) {
			return;
		}
		Path line = new Path();
		for (int i = 0; i < n; i++) {
			Entry e = set.getEntryForIndex(i);
			if (i == 0) {
				line.moveTo(px(e.getX(), e.getY()), py(e.getX(), e.getY()));
			} else {
				line.lineTo(px(e.getX(), e.getY()), py(e.getX(), e.getY()));
			}
		}
		if (set.isDrawFilledEnabled()) {
			Path fill = new Path(line);
			Entry last = set.getEntryForIndex(n - 1), first = set.getEntryForIndex(0);
			fill.lineTo(px(last.getX(), 0), py(last.getX(), 0));
			fill.lineTo(px(first.getX(), 0), py(first.getX(), 0));
			fill.close();
			mPaint.setStyle(Paint.Style.FILL);
			mPaint.setColor((set.getFillColor() & 0x00ffffff) | 0x55000000);
			canvas.drawPath(fill, mPaint);
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mDensity);
		mPaint.setColor(set.getColor(0));
		canvas.drawPath(line, mPaint);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(set.getCircleColor());
		for (int i = 0; i < n; i++) {
			Entry e = set.getEntryForIndex(i);
			canvas.drawCircle(px(e.getX(), e.getY()), py(e.getX(), e.getY()), 3 * mDensity, mPaint);
			drawValue(canvas, set, e.getY(), px(e.getX(), e.getY()), py(e.getX(), e.getY()));
		}
	}
}
