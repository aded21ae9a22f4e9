/*
 * Scatter chart contract: the two-Y-axis chart methods for ScatterData.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.ScatterData;

public interface IScatterChartImpl extends IBarLineChartImpl<ScatterData>{
}
