// Stand-in for com.github.mikephil.charting.charts.Chart (MPAndroidChart, not served): base of the chart views. It
// holds the data it is given and draws it plainly (no animation, no touch); without data it shows the no-data text.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {

	protected T mData;
	protected final XAxis mXAxis = new XAxis();
	protected final Description mDescription = new Description();
	protected final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	protected final float mDensity;
	private String noDataText = "No chart data available.";
	private float extraLeft, extraTop, extraRight, extraBottom;

	public Chart(Context context) {
		this(context, null);
	}

	public Chart(Context context, AttributeSet attrs) {
		super(context, attrs);
		mDensity = context.getResources().getDisplayMetrics().density;
		mTextPaint.setColor(Color.DKGRAY);
		mTextPaint.setTextSize(10 * mDensity);
	}

	public void setData(T data) {
		mData = data;
		invalidate();
	}

	public T getData() {
		return mData;
	}

	/** Redraws at once; the stand-in does not animate. */
	public void animateX(int durationMillis) {
		invalidate();
	}

	public void animateY(int durationMillis) {
		invalidate();
	}

	public XAxis getXAxis() {
		return mXAxis;
	}

	public Description getDescription() {
		return mDescription;
	}

	public void setNoDataText(String text) {
		noDataText = text;
	}

	/** Extra space (in dp) around the drawn chart. */
	public void setExtraOffsets(float left, float top, float right, float bottom) {
		extraLeft = left;
		extraTop = top;
		extraRight = right;
		extraBottom = bottom;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (mData == null || mData.getEntryCount() == 0) {
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			canvas.drawText(noDataText == null ? "" : noDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
			return;
		}
		RectF content = new RectF(getPaddingLeft() + extraLeft * mDensity, getPaddingTop() + extraTop * mDensity,
				getWidth() - getPaddingRight() - extraRight * mDensity,
				getHeight() - getPaddingBottom() - extraBottom * mDensity);
		if (content.width() <= 0 || content.height() <= 0) {
			return;
		}
		drawData(canvas, content);
		if (mDescription.isEnabled() && mDescription.getText() != null) {
			mTextPaint.setTextAlign(Paint.Align.RIGHT);
			canvas.drawText(mDescription.getText(), content.right, content.bottom, mTextPaint);
		}
	}

	/** Draws the data into the content area. */
	protected abstract void drawData(Canvas canvas, RectF content);
}
