// Stand-in for com.github.mikephil.charting.interfaces.datasets.IPieDataSet (MPAndroidChart, not served).
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.PieEntry;

public interface IPieDataSet extends IDataSet<PieEntry> {

	float getSliceSpace();
}
