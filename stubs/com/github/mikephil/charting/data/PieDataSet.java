// Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart, not served): slices and how their
// values are placed.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

import java.util.List;

/**
 * The value-line and value-position setters do nothing, and the slice space is kept as given,
 * without the real class's 0..20 clamp and dp-to-pixel conversion.
 */
public class PieDataSet extends DataSet<PieEntry> implements IPieDataSet {

	public enum ValuePosition {
		OUTSIDE_SLICE
	}

	private float sliceSpace;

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
	}

	public void setValueLinePart1Length(float length) {
	}

	public void setValueLinePart2Length(float length) {
	}

	public void setYValuePosition(ValuePosition position) {
	}
}
