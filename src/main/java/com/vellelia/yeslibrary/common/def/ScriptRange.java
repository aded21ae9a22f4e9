/*
 * Converts script range names to codes and back: Rule is 0, Action is 1 and All is 100, so All is
 * kept well away from the other two.
 */
package com.vellelia.yeslibrary.common.def;

public class ScriptRange {
    public static final int Rule = 0;
	public static final String STR_Rule = "Rule";

    public static final int Action = 1;
    public static final String STR_Action = "Action";

    public static final int All = 100;
    public static final String STR_All = "All";

    /**
     * Case-insensitive match; null or unknown text gives -1.
     */
    public static int parse(String strRunType) {
        int iRunType = -1;
        if (STR_Rule.equalsIgnoreCase(strRunType)) {
            iRunType = Rule;
        } else if (STR_Action.equalsIgnoreCase(strRunType)) {
            iRunType = Action;
        } else if (STR_All.equalsIgnoreCase(strRunType)) {
            iRunType = All;
        }
        return iRunType;
    }

    /**
     * Only 0, 1 and 100 are recognised; any other code returns null.
     */
    public static String toString(int iRunType) {
        String strRunType = null;
        switch (iRunType) {
            case Rule:
                strRunType = STR_Rule;
                break;
            case Action:
                strRunType = STR_Action;
                break;
            case All:
                strRunType = STR_All;
                break;
        }
        return strRunType;
    }
}
