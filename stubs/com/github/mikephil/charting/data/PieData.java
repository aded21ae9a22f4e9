// Stand-in for com.github.mikephil.charting.data.PieData (MPAndroidChart, not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

public class PieData extends ChartData<IPieDataSet> {

	public PieData(IPieDataSet... dataSets) {
		super(dataSets);
	}
}
