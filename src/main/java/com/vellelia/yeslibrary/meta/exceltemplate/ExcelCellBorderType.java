/*
 * Converts cell border styles between fixed integer codes and their names, in both directions.
 * parse turns a name into a code, ignoring case, and toString turns a code back into its name. A
 * name from toString always parses back to the same code. Input that is not recognised is not
 * rejected: parse gives -1 and toString gives an empty string, so callers must check for those
 * values themselves.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelCellBorderType {
    // 无
    public final static int Border_None = 0;
    public final static String STR_Border_None = "None";

    // 双线
    public final static int Border_Double = 1;
    public final static String STR_Border_Double = "Double";

    // 细的
    public final static int Border_Thin = 2;
    public final static String STR_Border_Thin = "Thin";

    // 中等
    public final static int Border_Medium = 3;
    public final static String STR_Border_Medium = "Medium";

    // 虚线
    public final static int Border_Dashed = 4;
    public final static String STR_Border_Dashed = "Dashed";

    // 细线
    public final static int Border_Hair = 5;
    public final static String STR_Border_Hair = "Hair";

    // 粗的
    public final static int Border_Thick = 6;
    public final static String STR_Border_Thick = "Thick";

    /**
     * Tests value against each name in turn with equalsIgnoreCase, so "thin" and "THIN" both give
     * Border_Thin (2). A null value matches nothing, because equalsIgnoreCase returns false for
     * null, and the result stays -1.
     */
    public static int parse(String value) {
        int result = -1;
        if (STR_Border_None.equalsIgnoreCase(value)) {
            result = Border_None;
        } else if (STR_Border_Double.equalsIgnoreCase(value)) {
            result = Border_Double;
        } else if (STR_Border_Thin.equalsIgnoreCase(value)) {
            result = Border_Thin;
        } else if (STR_Border_Medium.equalsIgnoreCase(value)) {
            result = Border_Medium;
        } else if (STR_Border_Dashed.equalsIgnoreCase(value)) {
            result = Border_Dashed;
        } else if (STR_Border_Hair.equalsIgnoreCase(value)) {
            result = Border_Hair;
        } else if (STR_Border_Thick.equalsIgnoreCase(value)) {
            result = Border_Thick;
        }
        return result;
    }

    /**
     * Any code outside 0 to 6 falls through the switch without matching a case. That includes the
     * -1 from a failed parse, and it returns "", so toString(-1) is "".
     */
    public static String toString(int value) {
        String result = "";
        switch (value) {
            case Border_None:
                result = STR_Border_None;
                break;
            case Border_Double:
                result = STR_Border_Double;
                break;
            case Border_Thin:
                result = STR_Border_Thin;
                break;
            case Border_Medium:
                result = STR_Border_Medium;
                break;
            case Border_Dashed:
                result = STR_Border_Dashed;
                break;
            case Border_Hair:
                result = STR_Border_Hair;
                break;
            case Border_Thick:
                result = STR_Border_Thick;
                break;
        }
        return result;
    }
}
