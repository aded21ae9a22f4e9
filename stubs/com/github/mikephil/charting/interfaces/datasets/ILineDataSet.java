// Stand-in for com.github.mikephil.charting.interfaces.datasets.ILineDataSet (MPAndroidChart, not served).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface ILineDataSet extends IDataSet<Entry> {

	boolean isDrawFilledEnabled();

	int getFillColor();

	int getCircleColor();
}
