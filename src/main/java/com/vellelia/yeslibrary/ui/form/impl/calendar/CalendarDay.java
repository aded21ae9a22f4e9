/*
 * Immutable date used by the calendar views for drawing, range checks and passing through a Bundle
 * (it is Serializable). It can be built from epoch milliseconds in the default time zone, or from
 * year, 0-based month and day, and turned back into the start of that day. compareTo orders by
 * year, then month, then day, so it agrees with equals, and hashCode uses the same three fields.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A calendar date without time of day. The month is 0-based as in java.util.Calendar.
 */
public class CalendarDay implements Serializable, Comparable<CalendarDay> {

    private static final long serialVersionUID = 1L;

    private final int year;
    private final int month;
    private final int day;

    /**
     * Keeps only the date of the instant as seen in the default time zone; the time of day is
     * dropped.
     */
    public CalendarDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        this.year = calendar.get(Calendar.YEAR);
        this.month = calendar.get(Calendar.MONTH);
        this.day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Nothing is checked, so a value such as month 12 is stored as given.
     */
    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * Start of this day in the default time zone.
     */
    public long getTimeInMillis() {
        Calendar calendar = Calendar.getInstance();
        // clear() wipes the current time that getInstance filled in, so hour, minute, second and
        // millisecond are zero and the result is midnight.
        calendar.clear();
        calendar.set(year, month, day);
        return calendar.getTimeInMillis();
    }

    @Override
    public int compareTo(CalendarDay o) {
        if (year != o.year) {
            return year < o.year ? -1 : 1;
        }
        if (month != o.month) {
            return month < o.month ? -1 : 1;
        }
        return Integer.compare(day, o.day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CalendarDay)) {
            return false;
        }
        CalendarDay that = (CalendarDay) o;
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // Days that are equal always give the same hash, as equals requires.
        return (year * 12 + month) * 31 + day;
    }

    @Override
    public String toString() {
        // Adds one to the month, so month 0 prints as 01.
        return String.format("%04d-%02d-%02d", year, month + 1, day);
    }
}
