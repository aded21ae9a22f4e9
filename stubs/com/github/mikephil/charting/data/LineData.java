// Stand-in for com.github.mikephil.charting.data.LineData (MPAndroidChart, not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class LineData extends ChartData<ILineDataSet> {

	public LineData(ILineDataSet... dataSets) {
		super(dataSets);
	}
}
