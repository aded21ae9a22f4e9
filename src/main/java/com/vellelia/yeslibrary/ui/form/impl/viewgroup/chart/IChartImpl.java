/*
 * Generic contract for a view group that wraps a chart whose data has type T. It covers setting
 * and reading data, animating along either axis, and reaching the X axis, offsets, empty-data text
 * and description.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.chart;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;

public interface IChartImpl<T extends ChartData> extends IViewGroupImpl{
    void setData(T data);
    void animateX(int durationMillis);
    void animateY(int durationMillis);

    XAxis getXAxis();

    void setExtraOffsets(float left, float top, float right, float bottom);
    void setNoDataText(String text);
    Description getDescription();

    T getData();
}
