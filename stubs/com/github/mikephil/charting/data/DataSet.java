// Stand-in for com.github.mikephil.charting.data.DataSet (MPAndroidChart, not served): entries, label and colours
// of one series.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IDataSet;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<T extends Entry> implements IDataSet<T> {

	protected final List<T> mEntries;
	private final String label;
	private final List<Integer> colors = new ArrayList<>();
	private boolean drawValues = true;

	public DataSet(List<T> entries, String label) {
		this.mEntries = entries == null ? new ArrayList<>() : entries;
		this.label = label;
		colors.add(0xFF8CEAFF);
	}

	@Override
	public int getEntryCount() {
		return mEntries.size();
	}

	@Override
	public T getEntryForIndex(int index) {
		return mEntries.get(index);
	}

	public void setColor(int color) {
		colors.clear();
		colors.add(color);
	}

	public void setColors(int... colors) {
		this.colors.clear();
		for (int c : colors) {
			this.colors.add(c);
		}
	}

	@Override
	public int getColor(int index) {
		return colors.get(index % colors.size());
	}

	public void setDrawValues(boolean enabled) {
		this.drawValues = enabled;
	}

	@Override
	public boolean isDrawValuesEnabled() {
		return drawValues;
	}

	/**
	 * These bounds are recomputed from the entries on each call in this stub, so later list
	 * changes show at once; MPAndroidChart caches them until calcMinMax or notifyDataSetChanged.
	 */
	@Override
	public float getXMin() {
		float m = Float.MAX_VALUE;
		for (T e : mEntries) {
			m = Math.min(m, e.getX());
		}
		return m;
	}

	@Override
	public float getXMax() {
		float m = -Float.MAX_VALUE;
		for (T e : mEntries) {
			m = Math.max(m, e.getX());
		}
		return m;
	}

	@Override
	public float getYMin() {
		float m = Float.MAX_VALUE;
		for (T e : mEntries) {
			m = Math.min(m, e.getY());
		}
		return m;
	}

	@Override
	public float getYMax() {
		float m = -Float.MAX_VALUE;
		for (T e : mEntries) {
			m = Math.max(m, e.getY());
		}
		return m;
	}
}
