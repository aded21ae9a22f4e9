/*
 * Maps the three network modes between their int codes and their names.
 */
package com.vellelia.yeslibrary.proxy;

public class NetWorkStatusType {
    public static final int Remote = 0;
    public static final String STR_Remote = "Remote";
    public static final int Local = 1;
    public static final String STR_Local = "Local";
    public static final int Hybrid = 2;
    public static final String STR_Hybrid = "Hybrid";

    /**
     * Matching ignores case, so "hybrid" gives 2; an unknown name gives -1, and a null name throws
     * NullPointerException.
     */
    public static int parse(String name) {
        int ts = -1;
        if (name.equalsIgnoreCase(STR_Remote)) {
            ts = Remote;
        } else if (name.equalsIgnoreCase(STR_Local)) {
            ts = Local;
        } else if (name.equalsIgnoreCase(STR_Hybrid)) {
            ts = Hybrid;
        }
        return ts;
    }

    /**
     * Any code other than 0, 1 or 2 gives an empty string.
     */
    public static String toString(int type) {
        switch (type) {
            case Remote:
                return STR_Remote;
            case Local:
                return STR_Local;
            case Hybrid:
                return STR_Hybrid;
            default:
                return "";
        }
    }
}
