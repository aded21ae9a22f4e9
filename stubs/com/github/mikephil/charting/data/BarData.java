// Stand-in for com.github.mikephil.charting.data.BarData (MPAndroidChart, not served): bar data sets, their bar
// width and grouping.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarData extends ChartData<IBarDataSet> {

	private float barWidth = 0.85f;

	public BarData(IBarDataSet... dataSets) {
		super(dataSets);
	}

	public void setBarWidth(float width) {
		this.barWidth = width;
	}

	public float getBarWidth() {
		return barWidth;
	}

	/**
	 * Puts the i-th entries of all sets side by side in group i: a group is groupSpace plus, per set,
	 * barSpace and the bar width wide, and groups follow each other from fromX.
	 */
	public void groupBars(float fromX, float groupSpace, float barSpace) {
		int setCount = mDataSets.size();
		if (setCount <= 1) {
			throw new IllegalStateException("BarData needs at least 2 BarDataSets to allow grouping.");
		}
		int maxCount = 0;
		for (IBarDataSet set : mDataSets) {
			maxCount = Math.max(maxCount, set.getEntryCount());
		}
		float groupWidth = groupSpace + setCount * (barSpace + barWidth);
		for (int i = 0; i < maxCount; i++) {
			float x = fromX + i * groupWidth + groupSpace / 2f;
			for (IBarDataSet set : mDataSets) {
				x += barSpace / 2f + barWidth / 2f;
				if (i < set.getEntryCount()) {
					set.getEntryForIndex(i).setX(x);
				}
				x += barWidth / 2f + barSpace / 2f;
			}
		}
	}
}
