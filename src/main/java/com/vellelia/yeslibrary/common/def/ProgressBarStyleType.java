/*
 * Converts progress-bar style names (Horizontal, Circle, Number) to the codes 0 to 2 and back.
 * Matching ignores case, and unknown values map to null or -1.
 */
package com.vellelia.yeslibrary.common.def;

public class ProgressBarStyleType {

    public final static String STR_HORIZONTAL = "Horizontal";
    public final static String STR_CIRCLE = "Circle";
    public final static String STR_NUMBER = "Number";

    public final static int HORIZONTAL = 0;
    public final static int CIRCLE = 1;
    public final static int NUMBER = 2;

    /**
     * Returns the display name for a code; any code other than 0, 1 or 2 leaves the result null.
     */
    public static String format(int styleType) {
        String value = null;
        switch (styleType) {
            case HORIZONTAL:
                value = STR_HORIZONTAL;
                break;
            case CIRCLE:
                value = STR_CIRCLE;
                break;
            case NUMBER:
                value = STR_NUMBER;
                break;
        }
        return value;
    }

    /**
     * Matching is case-insensitive, so "circle" gives 1. Null or unmatched text gives -1, which no
     * style uses.
     */
    public static int parse(String strType) {
        int value = -1;
        if (STR_HORIZONTAL.equalsIgnoreCase(strType)) {
            value = HORIZONTAL;
        } else if (STR_CIRCLE.equalsIgnoreCase(strType)) {
            value = CIRCLE;
        } else if (STR_NUMBER.equalsIgnoreCase(strType)) {
            value = NUMBER;
        }
        return value;
    }
}
