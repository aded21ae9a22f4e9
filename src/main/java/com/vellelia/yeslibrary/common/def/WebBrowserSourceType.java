/*
 * Maps the two web browser source kinds between int codes and names: format turns 0 or 1 into
 * "Html" or "Url" and gives null for any other code, while parse matches a name ignoring case and
 * returns -1 when nothing matches, null included.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * Class{@code WebBrowserSourceType}
 */
public class WebBrowserSourceType {
    static public final String  STR_HTML  = "Html";
    static public final String  STR_URL   = "Url";

    static public final int     HTML      = 0;
    static public final int     URL       = 1;

    static public String format(int sourceType) {
        String str = null;
        switch (sourceType) {
            case HTML:
                str = STR_HTML;
                break;
            case URL:
                str = STR_URL;
                break;
            default:
                break;
        }
        return str;
    }

    static public int parse(String str) {
        int type = -1;

        if(STR_HTML.equalsIgnoreCase(str)) {
            type = HTML;
        }else if(STR_URL.equalsIgnoreCase(str)) {
            type = URL;
        }

        return type;
    }
}
