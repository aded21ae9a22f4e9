/*
 * Converts rolling-direction names (Right, Left, All, Random, AdaptiveLines) to the codes 0 to 4
 * and back. Names match case-insensitively, unknown codes give null, and unknown names give -1.
 */
package com.vellelia.yeslibrary.common.def;

public class RollingType {

    public static final int RIGHT = 0;
    public static final String STR_RIGHT = "Right";
    public static final int LEFT = 1;
    public static final String STR_LEFT = "Left";
    public static final int ALL = 2;
    public static final String STR_ALL = "All";
    public static final int RANDOM = 3;
    public static final String STR_RANDOM = "Random";
    public static final int ADAPTIVELINES = 4;
    public static final String STR_ADAPTIVELINES = "AdaptiveLines";

    /**
     * Each code from 0 to 4 has its own case. Any other value leaves resultString null.
     */
    public final static String toString(int rollingType) {
        String resultString = null;

        switch (rollingType) {
            case RIGHT: {
                resultString = STR_RIGHT;
                break;
            }
            case LEFT: {
                resultString = STR_LEFT;
                break;
            }
            case ALL: {
                resultString = STR_ALL;
                break;
            }
            case RANDOM: {
                resultString = STR_RANDOM;
                break;
            }
            case ADAPTIVELINES: {
                resultString = STR_ADAPTIVELINES;
                break;
            }
        }

        return resultString;
    }

    /**
     * The names are tried in code order with equalsIgnoreCase, so "adaptivelines" gives 4. Null or
     * unmatched input returns -1.
     */
    public static int parse(String rollingType) {
        int resultValue = -1;

        if (STR_RIGHT.equalsIgnoreCase(rollingType)) {
            resultValue = RIGHT;
        } else if (STR_LEFT.equalsIgnoreCase(rollingType)) {
            resultValue = LEFT;
        } else if (STR_ALL.equalsIgnoreCase(rollingType)) {
            resultValue = ALL;
        } else if (STR_RANDOM.equalsIgnoreCase(rollingType)) {
            resultValue = RANDOM;
        } else if (STR_ADAPTIVELINES.equalsIgnoreCase(rollingType)) {
            resultValue = ADAPTIVELINES;
        }

        return resultValue;
    }
}
