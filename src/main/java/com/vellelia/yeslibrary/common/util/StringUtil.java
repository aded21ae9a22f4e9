package com.vellelia.yeslibrary.common.util;

/**
 * Small string tests.
 */
public class StringUtil {

    /**
     * True for null or a string of only whitespace.
     */
    public static boolean isBlankOrNull(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEmptyStr(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * True for a decimal number as BigDecimal reads it: optional sign, digits, at most one point.
     */
    public static boolean isNum(String s) {
        return s != null && s.matches("[-+]?(\\d+(\\.\\d*)?|\\.\\d+)");
    }

    /**
     * True for a Number, or for a string of digits with an optional leading minus (a whole
     * number, as a millisecond time stamp is written).
     */
    public static boolean isNumeric(Object o) {
        if (o instanceof Number) {
            return true;
        }
        return o instanceof String && ((String) o).matches("-?\\d+");
    }

    /**
     * Replaces every occurrence of the literal target (not a regular expression).
     */
    public static String replaceAll(String s, String target, String replacement) {
        if (s == null || target == null || target.isEmpty()) {
            return s;
        }
        return s.replace(target, replacement == null ? "" : replacement);
    }
}
