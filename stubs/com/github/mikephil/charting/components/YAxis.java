// Stand-in for com.github.mikephil.charting.components.YAxis (MPAndroidChart, not served).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

	public enum AxisDependency {
		LEFT, RIGHT
	}

	private final AxisDependency dependency;

	public YAxis(AxisDependency dependency) {
		this.dependency = dependency;
	}
}
