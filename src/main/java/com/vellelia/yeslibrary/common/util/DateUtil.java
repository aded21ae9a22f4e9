package com.vellelia.yeslibrary.common.util;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date arithmetic and parsing for the script functions.
 */
public class DateUtil {

    /** Patterns tried, in order, when no format is given. */
    private static final String[] PATTERNS = { "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss",
            "yyyy/MM/dd HH:mm", "yyyy/MM/dd", "yyyyMMddHHmmss", "yyyyMMdd" };

    /**
     * Adds amount units to date. Units as DateDiff names them, ignoring case: "yyyy" years, "q"
     * quarters, "m" months, "ww" weeks, "d" days, "h" hours, "n" minutes, "s" seconds. An unknown
     * unit or a null date gives null.
     */
    public static Date dateAdd(String unit, int amount, Date date) {
        if (date == null || unit == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if (unit.equalsIgnoreCase("yyyy")) {
            calendar.add(Calendar.YEAR, amount);
        } else if (unit.equalsIgnoreCase("q")) {
            calendar.add(Calendar.MONTH, amount * 3);
        } else if (unit.equalsIgnoreCase("m")) {
            calendar.add(Calendar.MONTH, amount);
        } else if (unit.equalsIgnoreCase("ww")) {
            calendar.add(Calendar.DAY_OF_MONTH, amount * 7);
        } else if (unit.equalsIgnoreCase("d")) {
            calendar.add(Calendar.DAY_OF_MONTH, amount);
        } else if (unit.equalsIgnoreCase("h")) {
            calendar.add(Calendar.HOUR_OF_DAY, amount);
        } else if (unit.equalsIgnoreCase("n")) {
            calendar.add(Calendar.MINUTE, amount);
        } else if (unit.equalsIgnoreCase("s")) {
            calendar.add(Calendar.SECOND, amount);
        } else {
            return null;
        }
        return calendar.getTime();
    }

    /**
     * Day of the week as Calendar numbers it: 1 Sunday ... 7 Saturday.
     */
    public static int getWeekDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static Date getDate(String s) {
        return getDate(s, null);
    }

    /**
     * Reads s with format, or with the first of the usual patterns that reads all of s when format
     * is null or empty. Null when nothing reads it.
     */
    public static Date getDate(String s, String format) {
        if (s == null) {
            return null;
        }
        s = s.trim();
        if (format != null && !format.isEmpty()) {
            return parse(s, format);
        }
        for (String pattern : PATTERNS) {
            Date date = parse(s, pattern);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    private static Date parse(String s, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        sdf.setLenient(false);
        ParsePosition position = new ParsePosition(0);
        Date date = sdf.parse(s, position);
        if (date == null || position.getIndex() != s.length()) {
            return null;
        }
        return date;
    }
}
