/*
 * Converts where a column expansion gets its source between codes and names: Data is 0 and Custom
 * is 1. parse ignores case and returns -1 for anything else, including null. toString returns ""
 * for any code other than 0 or 1.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelTemplateColumnExpandSourceType {
    public final static int Data = 0;
    public final static String STR_Data = "Data";

    public final static int Custom = 1;
    public final static String STR_Custom = "Custom";

    public static int parse(String value) {
        int result = -1;
        if (STR_Data.equalsIgnoreCase(value)) {
            result = Data;
        } else if (STR_Custom.equalsIgnoreCase(value)) {
            result = Custom;
        }
        return result;
    }

    public static String toString(int value) {
        String result = "";
        switch (value) {
            case Data:
                result = STR_Data;
                break;
            case Custom:
                result = STR_Custom;
                break;
        }
        return result;
    }
}
