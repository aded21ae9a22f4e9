/*
 * Converts the grouping policies Discrete (0) and Period (1) between int codes and names, in both
 * directions.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class DMGroupingPolicyType {
  public static final int Discrete = 0;
  public static final String STR_Discrete = "Discrete";

  public static final int Period = 1;
  public static final String STR_Period = "Period";
  
    public static int parse(String typeName) {
        // Matching ignores case, so parse("PERIOD") gives 1. Null or any other name gives -1.
        int type = -1;
        if (STR_Discrete.equalsIgnoreCase(typeName)) {
            type = Discrete;
        }
        else if (STR_Period.equalsIgnoreCase(typeName)) {
            type = Period;
        }
        return type;
    }
  
    public static String toString(int type) {
        // Unlike DMFieldType, an unknown code returns an empty string rather than null.
        String typeName = "";
        switch ( type ) {
        case Discrete:
            typeName = STR_Discrete ;
            break;
        case Period:
            typeName = STR_Period ;
            break;
        }
        return typeName;
    }
}
