// Stand-in for com.github.mikephil.charting.data.ScatterData (MPAndroidChart, not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

public class ScatterData extends ChartData<IScatterDataSet> {

	public ScatterData(IScatterDataSet... dataSets) {
		super(dataSets);
	}
}
