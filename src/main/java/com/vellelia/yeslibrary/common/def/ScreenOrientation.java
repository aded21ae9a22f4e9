/*
 * Converts the lower-case orientation names unspecified, landscape and portrait to the codes 0 to
 * 2 and back.
 */
package com.vellelia.yeslibrary.common.def;

public class ScreenOrientation {

    public static final int unspecified = 0;
    public static final int landscape = 1;
    public static final int portrait = 2;

    public static final String str_unspecified = "unspecified";
    public static final String str_landscape = "landscape";
    public static final String str_portrait = "portrait";

    /**
     * Parsing lives here under the name valueOf rather than parse. Matching ignores case, so
     * "Portrait" gives 2. Null or unmatched input gives -1, which differs from unspecified (0).
     */
    public static int valueOf(String orientation) {
        int result = -1;
        if (str_landscape.equalsIgnoreCase(orientation)) {
            result = landscape;
        } else if (str_portrait.equalsIgnoreCase(orientation)) {
            result = portrait;
        } else if (str_unspecified.equalsIgnoreCase(orientation)) {
            result = unspecified;
        }
        return result;
    }

    /**
     * The names come back in lower case. Codes outside 0 to 2 return null.
     */
    public static String toString(int nType) {
        String strType = null;

        switch (nType) {
            case unspecified: {
                strType = str_unspecified;
                break;
            }
            case landscape: {
                strType = str_landscape;
                break;
            }
            case portrait: {
                strType = str_portrait;
                break;
            }
        }

        return strType;
    }
}
