/*
 * Maps the single event definition type, Signal, between its name and code 0.
 */
package com.vellelia.yeslibrary.common.def;

public class EventDefType {

    public static final int Signal = 0;
    
    public static final String Str_Signal = "Signal";
    
    public static int parse(String str){
        int type = -1;
        
        if ("Signal".equalsIgnoreCase(str))
        {
            type = Signal;
        }
        
        return type;
    }
    
    public static String toString(int type){
        String result = null;
        // The only case has no break but is the last one, so it simply ends. Codes other than 0
        // return null.
        switch(type){
        case Signal:
            result = Str_Signal;
        }
        
        return result;
    }
}
