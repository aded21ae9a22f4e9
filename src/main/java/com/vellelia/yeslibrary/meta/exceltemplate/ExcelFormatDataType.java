/*
 * Converts the data types of a format between integer codes 0 to 6 and their names, in both
 * directions. parse reads a name from template metadata without regard to case, and toString
 * writes back the name used in the constants below. Both methods return a marker value instead of
 * throwing: -1 for an unknown name and "" for an unknown code.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelFormatDataType {

    public final static int Text = 0;
    public final static String STR_Text = "Text";

    public final static int Dict = 1;
    public final static String STR_Dict = "Dict";

    public final static int Number = 2;
    public final static String STR_Number = "Number";

    public final static int List = 3;
    public final static String STR_List = "List";

    public final static int MultiList = 4;
    public final static String STR_MultiList = "MultiList";

    public final static int Money = 5;
    public final static String STR_Money = "Money";

    public final static int Date = 6;
    public final static String STR_Date = "Date";

    /**
     * Compares the name against each constant in order, ignoring case, so "money" gives Money (5).
     * A null or unlisted name leaves the result at -1.
     */
    public static int parse(String value) {
        int result = -1;
        if (STR_Text.equalsIgnoreCase(value)) {
            result = Text;
        } else if (STR_Dict.equalsIgnoreCase(value)) {
            result = Dict;
        } else if (STR_Number.equalsIgnoreCase(value)) {
            result = Number;
        } else if (STR_List.equalsIgnoreCase(value)) {
            result = List;
        } else if (STR_MultiList.equalsIgnoreCase(value)) {
            result = MultiList;
        } else if (STR_Money.equalsIgnoreCase(value)) {
            result = Money;
        } else if (STR_Date.equalsIgnoreCase(value)) {
            result = Date;
        }
        return result;
    }

    /**
     * Only the codes 0 to 6 have cases. Any other int, for example -1 from a failed parse, returns
     * the empty string.
     */
    public static String toString(int value) {
        String result = "";
        switch (value) {
            case Text:
                result = STR_Text;
                break;
            case Dict:
                result = STR_Dict;
                break;
            case Number:
                result = STR_Number;
                break;
            case List:
                result = STR_List;
                break;
            case MultiList:
                result = STR_MultiList;
                break;
            case Money:
                result = STR_Money;
                break;
            case Date:
                result = STR_Date;
                break;
        }
        return result;
    }
}
