// Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart, not served): slices and how their
// values are placed.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

	public enum ValuePosition {
		INSIDE_SLICE, OUTSIDE_SLICE
	}

	private float sliceSpace;
	private float valueLinePart1OffsetPercentage = 75f;
	private float valueLinePart1Length = 0.3f;
	private float valueLinePart2Length = 0.4f;
	private ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;

	public PieDataSet(List<PieEntry> entries, String label) {
		super(entries, label);
	}

	public void setSliceSpace(float spaceDp) {
		this.sliceSpace = spaceDp;
	}

	@Override
	public float getSliceSpace() {
		return sliceSpace;
	}

	public void setValueLinePart1OffsetPercentage(float percentage) {
		this.valueLinePart1OffsetPercentage = percentage;
	}

	public void setValueLinePart1Length(float length) {
		this.valueLinePart1Length = length;
	}

	public void setValueLinePart2Length(float length) {
		this.valueLinePart2Length = length;
	}

	public void setYValuePosition(ValuePosition position) {
		this.yValuePosition = position;
	}
}
