// Stand-in for com.github.mikephil.charting.data.RadarEntry (MPAndroidChart, not served): a value on one radar axis
// (the axis is the entry's index in its data set).
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

	public RadarEntry(float value) {
		super(0f, value);
	}

	public float getValue() {
		return getY();
	}
}
