// Stand-in for com.github.mikephil.charting.data.RadarData (MPAndroidChart, not served).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

public class RadarData extends ChartData<IRadarDataSet> {

	public RadarData(IRadarDataSet... dataSets) {
		super(dataSets);
	}
}
