// Stand-in for com.github.mikephil.charting.components.AxisBase (MPAndroidChart, not served): range, step and label
// formatter of a chart axis.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {

	private ValueFormatter valueFormatter;
	private float granularity = 1f;
	private boolean centerAxisLabels;
	private Float axisMinimum;
	private Float axisMaximum;

	public void setValueFormatter(ValueFormatter formatter) {
		this.valueFormatter = formatter;
	}

	/** The label for a value: the formatter's text, or the value itself without one. */
	public String getFormattedLabel(float value) {
		if (valueFormatter != null) {
			return valueFormatter.getFormattedValue(value);
		}
		return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
	}

	public void setGranularity(float granularity) {
		this.granularity = granularity;
	}

	public float getGranularity() {
		return granularity;
	}

	public void setCenterAxisLabels(boolean enabled) {
		this.centerAxisLabels = enabled;
	}

	public boolean isCenterAxisLabelsEnabled() {
		return centerAxisLabels;
	}

	public void setAxisMinimum(float min) {
		axisMinimum = min;
	}

	public void setAxisMaximum(float max) {
		axisMaximum = max;
	}

	/** The set minimum, or the given one when none was set. */
	public float getAxisMinimum(float fallback) {
		return axisMinimum != null ? axisMinimum : fallback;
	}

	public float getAxisMaximum(float fallback) {
		return axisMaximum != null ? axisMaximum : fallback;
	}
}
