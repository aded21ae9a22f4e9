/*
 * Converts the data split type between its name and int code. Period is the only real value, and
 * None (-1) with "" is the fallback pair.
 */
package com.vellelia.yeslibrary.common.def;

public class DataSplitType
{

    public final static int None = -1;

    public final static String STR_None = "";

    public final static int Period = 0;
    
    public final static String STR_Period = "Period";
    
    public static int parse(String str){
        // Null, or any text other than "Period" in any case, leaves None.
        int type = None;
        
        if ("Period".equalsIgnoreCase(str))
        {
            type = Period;
        }

        return type;
    }
    
    public static String toString(int type){
        String result = "";
        
        switch (type)
        {
            case Period:
                result = "Period";
            break;
        }
        
        return result;
    }
}
