package com.vellelia.yeslibrary.ui.form.impl.calendar;

import androidx.annotation.Nullable;

class CalendarUtil {

    /**
     * True when day lies between min and max, both included; a null bound does not limit.
     */
    static boolean isCalendarInRange(CalendarDay day, @Nullable CalendarDay min, @Nullable CalendarDay max) {
        return (min == null || day.compareTo(min) >= 0) && (max == null || day.compareTo(max) <= 0);
    }
}
