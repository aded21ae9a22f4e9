// Stand-in for com.github.mikephil.charting.data.RadarDataSet (MPAndroidChart, not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> implements IRadarDataSet {

	private boolean drawFilled;
	private int fillColor = 0xFF8CEAFF;

	public RadarDataSet(List<RadarEntry> entries, String label) {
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
}
