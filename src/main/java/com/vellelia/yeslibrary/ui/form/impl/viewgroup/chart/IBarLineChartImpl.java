/*
 * Charts with X and Y axes: the generic chart contract plus access to the left and right Y axes.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public interface IBarLineChartImpl<T extends ChartData> extends IChartImpl<T>{
    YAxis getAxisLeft();
    YAxis getAxisRight();
}
