// Stand-in for com.github.mikephil.charting.data.LineDataSet (MPAndroidChart, not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {

	private boolean drawFilled;
	private int fillColor = 0xFF8CEAFF;
	private int circleColor = 0xFF8CEAFF;

	public LineDataSet(List<Entry> entries, String label) {
		super(entries, label);
	}

	public void setDrawFilled(boolean filled) {
		this.drawFilled = filled;
	}

	@Override
	public boolean isDrawFilledEnabled() {
		return drawFilled;
	}

	public void setFillColor(int color) {
		this.fillColor = color;
	}

	@Override
	public int getFillColor() {
		return fillColor;
	}

	public void setCircleColor(int color) {
		this.circleColor = color;
	}

	@Override
	public int getCircleColor() {
		return circleColor;
	}
}
