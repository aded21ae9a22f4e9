// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart, not served): the chart's
// description label.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

	private String text = "Description Label";

	public String getText() {
		return text;
	}
}
