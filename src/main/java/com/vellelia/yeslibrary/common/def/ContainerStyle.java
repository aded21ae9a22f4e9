/*
 * Maps the container style names Tab and Stack to codes 0 and 1 and back; the literals in parse
 * and toString must match the STR_ constants.
 */
package com.vellelia.yeslibrary.common.def;

public class ContainerStyle {
    public static final int Tab = 0;
    public static final String STR_Tab = "Tab";
    public static final int Stack = 1;
    public static final String STR_Stack = "Stack";

    /**
     * Case-insensitive; "stack" gives 1. Null or other text gives -1.
     */
    public static int parse(String sStyle) {
        int style = -1;
        if ("Tab".equalsIgnoreCase(sStyle)) {
            style = Tab;
        } else if ("Stack".equalsIgnoreCase(sStyle)) {
            style = Stack;
        }

        return style;
    }

    /**
     * Codes other than 0 and 1 return null.
     */
    public static String toString(int style) {
        String sStyle = null;
        // Stack is the last case, so no break follows it; toString(parse("TAB")) gives "Tab".
        switch(style) {
            case Tab:
                sStyle = "Tab";
                break;
            case Stack:
                sStyle = "Stack";
        }

        return sStyle;
    }
}
