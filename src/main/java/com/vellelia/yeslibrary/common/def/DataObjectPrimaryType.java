/*
 * Converts data object primary type names to int codes and back. parse matches case-insensitively
 * against the same STR_ constants that toString returns.
 */
package com.vellelia.yeslibrary.common.def;

public class DataObjectPrimaryType {
	public static final int ENTITY = 0;
	public static final String STR_ENTITY = "Entity";
	public static final int VIRTUAL = 1;
	public static final String STR_VIRTUAL = "Virtual";
	public static final int TEMPLATE = 2;
	public static final String STR_TEMPLATE = "Template";
    
    /**
     * value must not be null, because equalsIgnoreCase is called on it. Unrecognised text returns
     * -1, and "virtual" gives 1.
     */
    public static int parse(String value){
        int result = -1;
        if(value.equalsIgnoreCase(STR_ENTITY)){
            return ENTITY;
        }else if(value.equalsIgnoreCase(STR_VIRTUAL)){
            return VIRTUAL;
        }else if(value.equalsIgnoreCase(STR_TEMPLATE)){
            return TEMPLATE;
        }
        
        return result;
    }
    
    /**
     * Codes other than 0, 1 and 2 return null.
     */
    public static String toString(int value){
    	String result = null;
    	switch (value) {
		case ENTITY:
			result = STR_ENTITY;
			break;
		case VIRTUAL:
			result = STR_VIRTUAL;
			break;
		case TEMPLATE:
			result = STR_TEMPLATE;
			break;
		}
    	
    	return result;
    }
}
