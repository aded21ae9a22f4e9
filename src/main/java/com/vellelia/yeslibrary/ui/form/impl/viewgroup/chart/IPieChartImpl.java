/*
 * Pie chart contract: the generic chart methods for PieData, plus switches for the hole and entry
 * labels.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.PieData;

public interface IPieChartImpl extends IChartImpl<PieData>{
    void setDrawHoleEnabled(boolean enabled);
    void setDrawEntryLabels(boolean enabled);
}
