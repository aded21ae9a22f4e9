// Stand-in for com.github.mikephil.charting.interfaces.datasets.IDataSet (MPAndroidChart, not served): a labelled,
// coloured list of entries.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {

	int getEntryCount();

	T getEntryForIndex(int index);

	/** The colour for an index; the list of colours repeats. */
	int getColor(int index);

	boolean isDrawValuesEnabled();

	float getXMin();

	float getXMax();

	float getYMin();

	float getYMax();
}
