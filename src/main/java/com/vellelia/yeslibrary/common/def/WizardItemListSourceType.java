/*
 * Converts wizard item list source kinds between the int codes 0 to 2 and the names Data, Formula
 * and Query.
 */
package com.vellelia.yeslibrary.common.def;

/**
 * Class{@code WizardItemListSourceType}
 */
public class WizardItemListSourceType {
    static public final String STR_Data    = "Data";
    static public final String STR_Formula = "Formula";
    static public final String STR_Query   = "Query";

    static public final int Data    = 0;
    static public final int Formula = 1;
    static public final int Query   = 2;

    /**
     * Matching ignores case, so "query" gives 2; an unknown or null name yields -1.
     */
    static public int parse(String s) {
        int result = -1;
        if(STR_Data.equalsIgnoreCase(s)) {
            result = Data;
        }else if(STR_Formula.equalsIgnoreCase(s)) {
            result = Formula;
        }else if(STR_Query.equalsIgnoreCase(s)) {
            result = Query;
        }
        return result;
    }
    
    /**
     * Reverse of parse: codes outside 0 to 2 give null, so parse(toString(x)) returns x only for
     * those three codes.
     */
    static public final String toString(int listSourceType){
    	String result = null;
    	switch (listSourceType) {
		case Data:
			result = STR_Data;
			break;
		case Formula:
			result = STR_Formula;
			break;
		case Query:
			result = STR_Query;
			break;	
		default:
			break;
		}
    	return result;
    }
}
