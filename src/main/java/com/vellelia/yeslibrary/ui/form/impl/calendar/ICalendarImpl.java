/*
 * Operations a caller uses to drive the calendar: set the allowed range and the selected range,
 * listen for selections, switch multi-selection, scroll to the selection, and redraw.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface ICalendarImpl extends IViewGroupImpl {

    void setRange(Long start, Long end);

    void setSelectedRange(@Nullable Long start, @Nullable Long end);

    void setOnCalendarRangeSelectListener(CalendarImpl.OnCalendarRangeSelectListener listener);

    void scrollCurrentDate();

    void setAllowMultiSelection(boolean allowMultiSelection);

    void RefreshView();
}
