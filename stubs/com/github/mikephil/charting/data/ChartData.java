// Stand-in for com.github.mikephil.charting.data.ChartData (MPAndroidChart, not served): the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {

	protected final List<T> mDataSets;

	@SafeVarargs
	public ChartData(T... dataSets) {
		this.mDataSets = new ArrayList<>(Arrays.asList(dataSets));
	}

	public List<T> getDataSets() {
		return mDataSets;
	}

	public int getDataSetCount() {
		return mDataSets.size();
	}

	/**
	 * An index out of range throws IndexOutOfBoundsException here, while the real ChartData
	 * returns null for it.
	 */
	public T getDataSetByIndex(int index) {
		return mDataSets.get(index);
	}

	public int getEntryCount() {
		int n = 0;
		for (T set : mDataSets) {
			n += set.getEntryCount();
		}
		return n;
	}

	public float getXMin() {
		float m = Float.MAX_VALUE;
		for (T set : mDataSets) {
			if (set.getEntryCount() > 0) {
				m = Math.min(m, set.getXMin());
			}
		}
		return m;
	}

	public float getXMax() {
		float m = -Float.MAX_VALUE;
		for (T set : mDataSets) {
			if (set.getEntryCount() > 0) {
				m = Math.max(m, set.getXMax());
			}
		}
		return m;
	}

	public float getYMin() {
		float m = Float.MAX_VALUE;
		for (T set : mDataSets) {
			if (set.getEntryCount() > 0) {
				m = Math.min(m, set.getYMin());
			}
		}
		return m;
	}

	public float getYMax() {
		float m = -Float.MAX_VALUE;
		for (T set : mDataSets) {
			if (set.getEntryCount() > 0) {
				m = Math.max(m, set.getYMax());
			}
		}
		return m;
	}
}
