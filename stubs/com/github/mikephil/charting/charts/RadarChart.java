// Stand-in for com.github.mikephil.charting.charts.RadarChart (MPAndroidChart, not served): one spoke per entry
// index, each set as a polygon over the spokes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

/**
 * The real RadarChart also draws concentric web rings and scales values to its y axis range. This
 * stub draws only the spokes, scales each value from 0 to the data's highest y, and pins negative
 * values at the centre.
 */
public class RadarChart extends Chart<RadarData> {

	public RadarChart(Context context) {
		super(context);
	}

	public RadarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void drawData(Canvas canvas, RectF content) {
		int spokes = 0;
		for (IRadarDataSet set : mData.getDataSets()) {
			spokes = Math.max(spokes, set.getEntryCount());
		}
		float max = Math.max(mData.getYMax(), 0f);
		if (spokes == 0 || max == 0) {
			return;
		}
		float r = Math.min(content.width(), content.height()) / 2f * 0.8f;
		float cx = content.centerX(), cy = content.centerY();
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mDensity);
		mPaint.setColor(Color.LTGRAY);
		mTextPaint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < spokes; i++) {
			double a = Math.toRadians(270 + 360.0 * i / spokes);
			canvas.drawLine(cx, cy, cx + (float) Math.cos(a) * r, cy + (float) Math.sin(a) * r, mPaint);
			if (mXAxis.isEnabled()) {
				canvas.drawText(mXAxis.getFormattedLabel(i), cx + (float) Math.cos(a) * r * 1.1f,
						cy + (float) Math.sin(a) * r * 1.1f, mTextPaint);
			}
		}
		for (IRadarDataSet set : mData.getDataSets()) {
			Path path = new Path();
			for (int i = 0; i < set.getEntryCount(); i++) {
				double a = Math.toRadians(270 + 360.0 * i / spokes);
				float d = Math.max(0f, set.getEntryForIndex(i).getValue()) / max * r;
				float x = cx + (float) Math.cos(a) * d, y = cy + (float) Math.sin(a) * d;
				if (i == 0) {
					path.moveTo(x, y);
				} else {
					path.lineTo(x, y);
				}
				if (set.isDrawValuesEnabled()) {
					canvas.drawText(String.valueOf(set.getEntryForIndex(i).getValue()), x, y, mTextPaint);
				}
			}
			path.close();
			if (set.isDrawFilledEnabled()) {
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setColor((set.getFillColor() & 0x00ffffff) | 0x55000000);
				canvas.drawPath(path, mPaint);
			}
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(set.getColor(0));
			canvas.drawPath(path, mPaint);
		}
	}
}
