/*
 * Radar chart contract: the generic chart methods for RadarData only.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.github.mikephil.charting.data.RadarData;

public interface IRadarChartImpl extends IChartImpl<RadarData>{
}
