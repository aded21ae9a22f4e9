// Stand-in for com.github.mikephil.charting.charts.BarLineChartBase (MPAndroidChart, not served): charts on an x/y
// grid, drawn plainly: axes, x labels from the x axis formatter, then the data of each set.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

	protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
	protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

	/** Value ranges and the area they map to, set for each draw. */
	protected float xMin, xMax, yMin, yMax;
	protected RectF plot;

	public BarLineChartBase(Context context) {
		super(context);
	}

	public BarLineChartBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public YAxis getAxisLeft() {
		return mAxisLeft;
	}

	public YAxis getAxisRight() {
		return mAxisRight;
	}

	/** Margin around the x range, so bars are not cut at the ends. */
	protected float xMargin() {
		return 0f;
	}

	/** True when values run along x and categories along y (horizontal bars). */
	protected boolean isSwapped() {
		return false;
	}

	protected float px(float x, float y) {
		return isSwapped() ? plot.left + (y - yMin) / (yMax - yMin) * plot.width()
				: plot.left + (x - xMin) / (xMax - xMin) * plot.width();
	}

	protected float py(float x, float y) {
		return isSwapped() ? plot.bottom - (x - xMin) / (xMax - xMin) * plot.height()
				: plot.bottom - (y - yMin) / (yMax - yMin) * plot.height();
	}

	@Override
	protected void drawData(Canvas canvas, RectF content) {
		float labelSpace = mTextPaint.getTextSize() * 1.5f;
		plot = new RectF(content.left + labelSpace * 2, content.top, content.right, content.bottom - labelSpace);
		float m = xMargin();
		xMin = mXAxis.getAxisMinimum(mData.getXMin() - m);
		xMax = mXAxis.getAxisMaximum(mData.getXMax() + m);
		if (xMax <= xMin) {
			xMax = xMin + 1;
		}
		yMin = Math.min(0f, dataYMin());
		yMax = Math.max(0f, dataYMax());
		if (yMax <= yMin) {
			yMax = yMin + 1;
		}
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeWidth(mDensity);
		mPaint.setColor(Color.GRAY);
		canvas.drawLine(px(xMin, 0), py(xMin, 0), px(xMax, 0), py(xMax, 0), mPaint);
		if (mXAxis.isEnabled()) {
			drawXLabels(canvas);
		}
		// Only the minimum and maximum get a label, from one axis, with no grid lines, whereas
		// MPAndroidChart spreads several labels and grid lines over each enabled axis.
		if (mAxisLeft.isEnabled() || mAxisRight.isEnabled()) {
			YAxis axis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
			if (isSwapped()) {
				mTextPaint.setTextAlign(Paint.Align.CENTER);
				canvas.drawText(axis.getFormattedLabel(yMin), plot.left, plot.bottom + labelSpace, mTextPaint);
				canvas.drawText(axis.getFormattedLabel(yMax), plot.right, plot.bottom + labelSpace, mTextPaint);
			} else {
				mTextPaint.setTextAlign(Paint.Align.RIGHT);
				canvas.drawText(axis.getFormattedLabel(yMax), plot.left - 2, plot.top + mTextPaint.getTextSize(), mTextPaint);
				canvas.drawText(axis.getFormattedLabel(yMin), plot.left - 2, plot.bottom, mTextPaint);
			}
		}
		for (int i = 0; i < mData.getDataSetCount(); i++) {
			drawDataSet(canvas, i);
		}
	}

	protected float dataYMin() {
		return mData.getYMin();
	}

	protected float dataYMax() {
		return mData.getYMax();
	}

	private void drawXLabels(Canvas canvas) {
		// Labels go at every multiple of the granularity, up to 200, rather than at a label count
		// MPAndroidChart fits to the space.
		float step = Math.max(mXAxis.getGranularity(), 1e-3f);
		float shift = mXAxis.isCenterAxisLabelsEnabled() ? step / 2f : 0f;
		float first = (float) Math.ceil(xMin / step) * step;
		mTextPaint.setTextAlign(isSwapped() ? Paint.Align.RIGHT : Paint.Align.CENTER);
		int n = 0;
		for (float v = first; v <= xMax && n < 200; v += step, n++) {
			String label = mXAxis.getFormattedLabel(v);
			if (label == null || label.isEmpty() || v + shift > xMax) {
				continue;
			}
			if (isSwapped()) {
				canvas.drawText(label, plot.left - 2, py(v + shift, 0), mTextPaint);
			} else {
				canvas.drawText(label, px(v + shift, 0), plot.bottom + mTextPaint.getTextSize() * 1.2f, mTextPaint);
			}
		}
	}

	/**
	 * The text is a whole number or the plain float, not the data set's value formatter that
	 * MPAndroidChart uses.
	 */
	protected void drawValue(Canvas canvas, IDataSet<?> set, float value, float x, float y) {
		if (set.isDrawValuesEnabled()) {
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(value == (long) value ? String.valueOf((long) value) : String.valueOf(value), x,
					y - 2 * mDensity, mTextPaint);
		}
	}

	/** Draws the data set at the given index. */
	protected abstract void drawDataSet(Canvas canvas, int index);
}
