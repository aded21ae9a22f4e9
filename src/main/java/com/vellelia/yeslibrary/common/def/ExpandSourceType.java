/*
 * Converts the expand source types Data, Custom and DICT between their names and the codes 0 to 2.
 */
package com.vellelia.yeslibrary.common.def;

public class ExpandSourceType
{
    public static final int DATA = 0;
    
    public static final String STR_DATA = "Data";
    
    public static final int CUSTOM = 1;
    
    public static final String STR_CUSTOM = "Custom";
    
    public static final int DICT = 2;
    
    public static final String STR_DICT = "DICT";
    
    public static int parse(String str){
        // Matching ignores case, so "dict" or "Dict" both give DICT. Null or other text gives -1.
        int type = -1;
        if ("Data".equalsIgnoreCase(str))
        {
            type = DATA;
        }
        else if ("Custom".equalsIgnoreCase(str))
        {
            type = CUSTOM;
        }
        else if ("DICT".equalsIgnoreCase(str))
        {
            type = DICT;
        }
        
        return type;
    }
    
    public static String toString(int type){
        // Unknown codes return null. DICT returns the upper-case "DICT", unlike the mixed-case
        // names of the other two.
        String result = null;
        switch(type){
            case DATA:
                result = STR_DATA;
            break;
            case CUSTOM:
                result = STR_CUSTOM;
            break;
            case DICT:
                result = STR_DICT;
            break;
        }
        
        return result;
    }
}
