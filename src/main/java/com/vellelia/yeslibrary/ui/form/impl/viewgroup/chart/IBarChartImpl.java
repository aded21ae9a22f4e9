/*
 * Bar chart contract: the two-Y-axis chart methods for BarData plus bar grouping.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.BarData;

public interface IBarChartImpl extends IBarLineChartImpl<BarData>{

    void groupBars(float fromX, float groupSpace, float barSpace);
}
