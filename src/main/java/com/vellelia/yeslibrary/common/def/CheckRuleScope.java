/*
 * Maps the two rule scope names to codes 0 and 1 and back; parse and toString repeat the names as
 * literals, so they must change together with the STR_ constants.
 */
package com.vellelia.yeslibrary.common.def;

public class CheckRuleScope {
    public static final int MODIFIED = 0;
    public static final String STR_MODIFIED = "MODIFIED";
    public static final int DELETE = 1;
    public static final String STR_DELETE = "DELETE";

    /**
     * Case-insensitive; "modified" gives 0. Null or other text gives -1.
     */
    public static int parse(String s) {
        int type = -1;
        if ("MODIFIED".equalsIgnoreCase(s)) {
            type = MODIFIED;
        } else if ("DELETE".equalsIgnoreCase(s)) {
            type = DELETE;
        }

        return type;
    }

    /**
     * Codes other than 0 and 1 return null.
     */
    public static String toString(int type) {
        String s = null;
        // DELETE is the last case, so it needs no break; toString(parse("delete")) gives "DELETE"
        // in upper case.
        switch(type) {
            case MODIFIED:
                s = "MODIFIED";
                break;
            case DELETE:
                s = "DELETE";
        }

        return s;
    }
}
