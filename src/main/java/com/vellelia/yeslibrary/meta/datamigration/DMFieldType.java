/*
 * Maps the three source-field kinds, Field, Formula and Const, between int codes 0 to 2 and their
 * names. parse turns a name into a code and toString turns a code back into a name, so
 * parse(toString(c)) returns c for each of the three defined codes.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class DMFieldType {
  public static final int FIELD = 0;
  public static final String STR_FIELD = "Field";

  public static final int FORMULA = 1;
  public static final String STR_FORMULA = "Formula";
  
  public static final int CONST = 2;
  public static final String STR_CONST = "Const";

    public static int parse(String typeName) {
        // Starts at -1, so a null or unknown name yields -1. Matching ignores case, so
        // parse("formula") gives 1.
        int type = -1;
        if (STR_FIELD.equalsIgnoreCase(typeName)) {
            type = FIELD;
        }
        else if (STR_FORMULA.equalsIgnoreCase(typeName)) {
            type = FORMULA;
        }
        else if (STR_CONST.equalsIgnoreCase(typeName)) {
            type = CONST;
        }
        return type;
    }
  
    public static String toString(int type) {
        // Codes outside 0 to 2 match no case and return null.
        String typeName = null;
        switch ( type ) {
  
        case FIELD:
            typeName = STR_FIELD ;
            break;
        case FORMULA:
            typeName = STR_FORMULA ;
            break;
        case CONST:
            typeName = STR_CONST ;
            break;
        }
        return typeName;
    }
}
