/*
 * Translates comparison signs between their text form and integer codes -1 to 9, with one text
 * constant per code. parse compares the input with each literal and returns the first matching
 * code, and toString switches on a code to give its text back. Because parse has no branch for
 * "none", that word reaches NONE only through the -1 default.
 */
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
        // The default -1 doubles as NONE, so a caller cannot tell "none" from null or a misspelt
        // sign by the result alone.
        int sign = -1;
        // Each test is a whole-string match, so testing ">" before ">=" is harmless: ">=" fails
        // the ">" test and matches on its own branch. Surrounding spaces are not trimmed, so " = "
        // gives -1.
        if ("=".equalsIgnoreCase(sSign)) {
            sign = EQ;
        } else if (">".equalsIgnoreCase(sSign)) {
            sign = GT;
        } else if (">=".equalsIgnoreCase(sSign)) {
            sign = GT_EQ;
        } else if ("<".equalsIgnoreCase(sSign)) {
            sign = LT;
        } else if ("<=".equalsIgnoreCase(sSign)) {
            sign = LT_EQ;
        } else if ("<>".equalsIgnoreCase(sSign)) {
            sign = NEQ;
        } else if ("between".equalsIgnoreCase(sSign)) {
            sign = BETWEEN;
        } else if ("like".equalsIgnoreCase(sSign)) {
            sign = LIKE;
        } else if ("custom".equalsIgnoreCase(sSign)) {
            sign = CUSTOM;
        } else if ("in".equalsIgnoreCase(sSign)) {
            sign = IN;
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
            // NONE is the only case for a negative code; the others pair up with parse, so
            // parse("<>") gives 5 and toString(5) returns "<>" again.
            case NONE:
                sSign = "none";
                break;
            case EQ:
                sSign = "=";
                break;
            case GT:
                sSign = ">";
                break;
            case GT_EQ:
                sSign = ">=";
                break;
            case LT:
                sSign = "<";
                break;
            case LT_EQ:
                sSign = "<=";
                break;
            case NEQ:
                sSign = "<>";
                break;
            case BETWEEN:
                sSign = "between";
                break;
            case LIKE:
                sSign = "like";
                break;
            case CUSTOM:
                sSign = "custom";
                break;
            case IN:
                sSign = "in";
        }

        return sSign;
    }
}
