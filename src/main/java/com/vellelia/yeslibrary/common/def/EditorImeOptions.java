/*
 * Converts editor action names such as Done, Next and Search to int codes and back. The codes are
 * the fixed values 1 for Default through 6 for DONE, not counted from 0, and no name maps to 0.
 * parse and toString share the same spellings, so a recognised name comes back in its canonical
 * case.
 */
package com.vellelia.yeslibrary.common.def;

public class EditorImeOptions {
    public static final int DONE = 6;
    public static final int NEXT = 5;
    public static final int SEARCH = 3;
    public static final int SEND = 4;
    public static final int Go = 2;
    public static final int Default = 1;
    
    public static final String STR_DONE = "Done";
    public static final String STR_NEXT = "Next";
    public static final String STR_SEARCH = "Search";
    public static final String STR_SEND = "Send";
    public static final String STR_Go = "Go";
    public static final String STR_Default = "Default";

    public static int parse(String str){
        // Null or unmatched text keeps -1. Case is ignored, so "search" gives SEARCH (3).
        int type = -1;
        
        if ("Done".equalsIgnoreCase(str))
        {
            type = DONE;
        }
        else if ("Next".equalsIgnoreCase(str))
        {
            type = NEXT;
        }
        else if ("Search".equalsIgnoreCase(str))
        {
            type = SEARCH;
        }
        else if ("Send".equalsIgnoreCase(str))
        {
            type = SEND;
        }
        else if ("Go".equalsIgnoreCase(str))
        {
            type = Go;
        }
        else if ("Default".equalsIgnoreCase(str))
        {
            type = Default;
        }
        
        return type;
    }
    
    public static String toString(int type){
        // Unknown codes, -1 among them, give "". The literals written here equal the STR_
        // constants.
        String result = "";
        
        switch (type)
        {
            case Default:
                result = "Default";
            break;
            case Go:
                result = "Go";
            break;
            case SEARCH:
                result = "Search";
            break;
            case SEND:
                result = "Send";
            break;
            case NEXT:
                result = "Next";
            break;
            case DONE:
                result = "Done";
            break;
        }
        
        return result;
    }
}
