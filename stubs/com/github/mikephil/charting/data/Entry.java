// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart, not served): one (x, y) point.
package com.github.mikephil.charting.data;

public class Entry {

	private float x;
	private float y;

	public Entry() {
	}

	public Entry(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public void setX(float x) {
		this.x = x;
	}

	public float getY() {
		return y;
	}
}
