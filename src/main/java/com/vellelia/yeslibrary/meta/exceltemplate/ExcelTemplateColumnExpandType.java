/*
 * Converts a column expansion type between codes and names: Title is 0 and Data is 1. Names are
 * matched without regard to case. An unknown name parses to -1, and an unknown code converts to
 * "".
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelTemplateColumnExpandType {
    public final static int Title = 0;
    public final static String STR_Title = "Title";

    public final static int Data = 1;
    public final static String STR_Data = "Data";

    public static int parse(String value) {
        int result = -1;
        if (STR_Title.equalsIgnoreCase(value)) {
            result = Title;
        } else if (STR_Data.equalsIgnoreCase(value)) {
            result = Data;
        }
        return result;
    }

    public static String toString(int value) {
        String result = "";
        switch (value) {
            case Title:
                result = STR_Title;
                break;
            case Data:
                result = STR_Data;
                break;
        }
        return result;
    }
}
