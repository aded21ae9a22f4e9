package com.vellelia.yeslibrary.common.def;

/**
 * Comparison signs. NONE is -1, the same value parse returns on failure.
 */
public class CondSign {
    public static final int NONE = -1;
    public static final String S_NONE = "none";
    public static final int EQ = 0;
    public static final String S_EQ = "=";
    public static final int GT = 1;
    public static final String S_GT = ">";
    public static final int GT_EQ = 2;
    public static final String S_GT_EQ = ">=";
    public static final int LT = 3;
    public static final String S_LT = "<";
    public static final int LT_EQ = 4;
    public static final String S_LT_EQ = "<=";
    public static final int NEQ = 5;
    public static final String S_NEQ = "<>";
    public static final int BETWEEN = 6;
    public static final String S_BETWEEN = "between";
    public static final int LIKE = 7;
    public static final String S_LIKE = "like";
    public static final int CUSTOM = 8;
    public static final String S_CUSTOM = "custom";
    public static final int IN = 9;
    public static final String S_IN = "in";

    /**
     * Failure yields -1, which equals NONE, so parse("none"), null and any unknown sign all give
     * NONE. Case-insensitivity only matters for the word signs, e.g. "BETWEEN" gives 6.
     */
    public static int parse(String sSign) {
        int sign = -1;
        if ("=".equalsIgnoreCase(sSign)) {
            sign = 0;
        } else if (">".equalsIgnoreCase(sSign)) {
            sign = 1;
        } else if (">=".equalsIgnoreCase(sSign)) {
            sign = 2;
        } else if ("<".equalsIgnoreCase(sSign)) {
            sign = 3;
        } else if ("<=".equalsIgnoreCase(sSign)) {
            sign = 4;
        } else if ("<>".equalsIgnoreCase(sSign)) {
            sign = 5;
        } else if ("between".equalsIgnoreCase(sSign)) {
            sign = 6;
        } else if ("like".equalsIgnoreCase(sSign)) {
            sign = 7;
        } else if ("custom".equalsIgnoreCase(sSign)) {
            sign = 8;
        } else if ("in".equalsIgnoreCase(sSign)) {
            sign = 9;
        }

        return sign;
    }

    /**
     * -1 maps back to "none", so toString(parse(x)) is never null; codes outside -1 to 9 return
     * null.
     */
    public static String toString(int nSign) {
        String sSign = null;
        switch(nSign) {
            case -1:
                sSign = "none";
                break;
            case 0:
                sSign = "=";
                break;
            case 1:
                sSign = ">";
                break;
            case 2:
                sSign = ">=";
                break;
            case 3:
                sSign = "<";
                break;
            case 4:
                sSign = "<=";
                break;
            case 5:
                sSign = "<>";
                break;
            case 6:
                sSign = "between";
                break;
            case 7:
                sSign = "like";
                break;
            case 8:
                sSign = "custom";
                break;
            case 9:
                sSign = "in";
        }

        return sSign;
    }
}
