/*
 * Maps the three operation signs AddDelta (0), AddValue (1) and Assign (2) between int codes and
 * names. parse and toString are inverses for these three codes.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class DMOpSign {
    public static final int OP_ADD_DELTA = 0;
    public static final String STR_OP_ADD_DELTA = "AddDelta";
  
    public static final int OP_ADD_VALUE = 1;
    public static final String STR_OP_ADD_VALUE = "AddValue";

    public static final int OP_ASSIGN = 2;
    public static final String STR_OP_ASSIGN = "Assign";
    
    public static int parse(String opSignName) {
        // Any name other than the three, including null, yields -1. Case is ignored, so
        // parse("assign") gives 2.
        int type = -1;
        if (STR_OP_ADD_DELTA.equalsIgnoreCase(opSignName)) {
            type = OP_ADD_DELTA;
        }
        else if (STR_OP_ADD_VALUE.equalsIgnoreCase(opSignName)) {
            type = OP_ADD_VALUE;
        }
        else if (STR_OP_ASSIGN.equalsIgnoreCase(opSignName)) {
            type = OP_ASSIGN;
        }
        return type;
    }
  
    public static String toString(int opSign) {
        // An undefined code leaves this null, so callers get null instead of a name.
        String opSignName = null;
        switch ( opSign ) {
  
        case OP_ADD_DELTA:
            opSignName = STR_OP_ADD_DELTA ;
            break;
  
        case OP_ADD_VALUE:
            opSignName = STR_OP_ADD_VALUE ;
            break;
  
        case OP_ASSIGN:
            opSignName = STR_OP_ASSIGN ;
            break;
        }
        return opSignName;
    }
}
