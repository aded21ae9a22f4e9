/*
 * Converts template row kinds between integer codes and names, in both directions. parse ignores
 * case and returns -1 for names it does not know. toString returns "" for codes it does not know.
 * Unlike the other code tables here, the codes start at 1.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class ExcelTemplateRowType {

    /**
     * The numbering starts at 1, so 0 is not a row type: toString(0) returns "" and only -1 marks
     * a failed parse.
     */
    public final static int Head = 1;
    public final static String STR_Head = "Head";

    public final static int DetailHead = 2;
    public final static String STR_DetailHead = "DetailHead";

    public final static int Detail = 3;
    public final static String STR_Detail = "Detail";

    public final static int Group = 4;
    public final static String STR_Group = "Group";

    public final static int Fix = 5;
    public final static String STR_Fix = "Fix";

    public static int parse(String value) {
        int result = -1;
        if (STR_Head.equalsIgnoreCase(value)) {
            result = Head;
        } else if (STR_DetailHead.equalsIgnoreCase(value)) {
            result = DetailHead;
        } else if (STR_Detail.equalsIgnoreCase(value)) {
            result = Detail;
        } else if (STR_Group.equalsIgnoreCase(value)) {
            result = Group;
        } else if (STR_Fix.equalsIgnoreCase(value)) {
            result = Fix;
        }
        return result;
    }

    public static String toString(int value) {
        String result = "";
        switch (value) {
            case Head:
                result = STR_Head;
                break;
            case DetailHead:
                result = STR_DetailHead;
                break;
            case Detail:
                result = STR_Detail;
                break;
            case Group:
                result = STR_Group;
                break;
            case Fix:
                result = STR_Fix;
                break;
        }
        return result;
    }
}
