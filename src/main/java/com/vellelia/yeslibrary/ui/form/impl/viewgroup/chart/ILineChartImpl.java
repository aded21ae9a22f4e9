/*
 * Line chart contract: the two-Y-axis chart methods for LineData.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.LineData;

public interface ILineChartImpl extends IBarLineChartImpl<LineData>{
}
