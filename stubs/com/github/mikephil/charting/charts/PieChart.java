// Stand-in for com.github.mikephil.charting.charts.PieChart (MPAndroidChart, not served): the first data set as
// slices sized by value, with an optional hole and entry labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Only the white hole is drawn here, while the real PieChart by default also draws a translucent
 * ring around the hole and draws its entry labels in white, not dark gray.
 */
public class PieChart extends Chart<PieData> {

	private boolean drawHole = true;
	private boolean drawEntryLabels = true;

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDrawHoleEnabled(boolean enabled) {
		drawHole = enabled;
	}

	public void setDrawEntryLabels(boolean enabled) {
		drawEntryLabels = enabled;
	}

	@Override
	protected void drawData(Canvas canvas, RectF content) {
		IPieDataSet set = mData.getDataSetByIndex(0);
		float total = 0;
		for (int i = 0; i < set.getEntryCount(); i++) {
			total += Math.abs(set.getEntryForIndex(i).getValue());
		}
		if (total == 0) {
			return;
		}
		float r = Math.min(content.width(), content.height()) / 2f;
		float cx = content.centerX(), cy = content.centerY();
		RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
		float angle = 270f;
		mPaint.setStyle(Paint.Style.FILL);
		for (int i = 0; i < set.getEntryCount(); i++) {
			PieEntry e = set.getEntryForIndex(i);
			float sweep = Math.abs(e.getValue()) / total * 360f;
			mPaint.setColor(set.getColor(i));
			canvas.drawArc(oval, angle, Math.max(0f, sweep - set.getSliceSpace() * 360f / (float) (2 * Math.PI * r)),
					true, mPaint);
			double mid = Math.toRadians(angle + sweep / 2f);
			float lx = cx + (float) Math.cos(mid) * r * 0.7f, ly = cy + (float) Math.sin(mid) * r * 0.7f;
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			if (drawEntryLabels && e.getLabel() != null) {
				canvas.drawText(e.getLabel(), lx, ly, mTextPaint);
			}
			if (set.isDrawValuesEnabled()) {
				canvas.drawText(String.valueOf(e.getValue()), lx, ly + mTextPaint.getTextSize(), mTextPaint);
			}
			angle += sweep;
		}
		if (drawHole) {
			mPaint.setColor(Color.WHITE);
			canvas.drawCircle(cx, cy, r * 0.5f, mPaint);
		}
	}
}
