// Stand-in for com.github.mikephil.charting.data.BarEntry (MPAndroidChart, not served): a bar, or a stacked bar
// whose y is the sum of its stack values.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

	private float[] yVals;

	public BarEntry(float x, float y) {
		super(x, y);
	}

	public BarEntry(float x, float[] vals) {
		super(x, sum(vals));
		this.yVals = vals;
	}

	private static float sum(float[] vals) {
		float s = 0;
		for (float v : vals) {
			s += v;
		}
		return s;
	}

	/** The stack values, or null for a plain bar. */
	public float[] getYVals() {
		return yVals;
	}
}
