// Stand-in for com.github.mikephil.charting.interfaces.datasets.IRadarDataSet (MPAndroidChart, not served).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.RadarEntry;

/**
 * Declares only these two methods; the library's interface has more, such as its highlight-circle
 * getters.
 */
public interface IRadarDataSet extends IDataSet<RadarEntry> {

	boolean isDrawFilledEnabled();

	int getFillColor();
}
