/*
 * Maps the period value peek kinds Default (0), Value (1) and Map (2) between int codes and names,
 * in both directions.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class DMPeriodValuePeekType {
  public static final int Default = 0;
  public static final String STR_Default = "Default";

  public static final int Value = 1;
  public static final String STR_Value = "Value";

  public static final int Map = 2;
  public static final String STR_Map = "Map";
  
    public static int parse(String typeName) {
        // Null or unmatched names return -1. Matching ignores case, so parse("map") gives 2.
        int type = -1;
        if (STR_Default.equalsIgnoreCase(typeName)) { 
            type = Default;
        }
        else if (STR_Value.equalsIgnoreCase(typeName)) { 
            type = Value;
        }
        else if (STR_Map.equalsIgnoreCase(typeName)) { 
            type = Map;
        }
        return type;
    }
  
    public static String toString(int type) {
        // An undefined code returns an empty string, not null.
        String typeName = "";
        switch ( type ) {
        case Default:
            typeName = STR_Default ;
            break;
        case Value:
            typeName = STR_Value ;
            break;
        case Map:
            typeName = STR_Map ;
            break;
        }
        return typeName;
    }
}
