/*
 * Holds chart category labels in the order they were added; a label's position in the list is the
 * category index that the chart uses as the x value.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import java.util.ArrayList;
import java.util.Arrays;

public class CategoryData {
	private final ArrayList<String> valueArray;

	public CategoryData() {
		valueArray = new ArrayList<>();
	}

	public CategoryData(String[] values) {
		valueArray = new ArrayList<>(Arrays.asList(values));
	}

	public void add(String value) {
		valueArray.add(value);
	}

	public String get(int index) {
		return valueArray.get(index);
	}

	public int size() {
		return valueArray.size();
	}
}
