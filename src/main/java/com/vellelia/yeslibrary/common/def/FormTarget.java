/*
 * Converts form open targets self, newtab, modal and stack between lowercase names and the codes 0
 * to 3.
 */
package com.vellelia.yeslibrary.common.def;

public class FormTarget {
	public static final int SELF = 0;
	public static final String STR_SELF = "self";
	
	public static final int NEWTAB = 1;
	public static final String STR_NEWTAB = "newtab";
	
	public static final int MODAL = 2;
	public static final String STR_MODAL = "modal";
	
	public static final int STACK = 3;
	public static final String STR_STACK = "stack";
	
	public static int parse(String str){
		// Null or unknown text keeps -1. Case is ignored, so "Modal" gives 2.
		int type = -1; 
		
		if("self".equalsIgnoreCase(str)){
			type = SELF;
		}else if("newtab".equalsIgnoreCase(str)){
			type = NEWTAB;
		}else if("modal".equalsIgnoreCase(str)){
			type = MODAL;
		}else if("stack".equalsIgnoreCase(str)){
			type = STACK;
		}
		
		return type;
	}
	
	public static String toString(int type){
		// Codes outside 0..3, including -1, return null. The literals written here match the STR_
		// constants.
		String result = null;
		
		switch(type){
		case SELF:
			result = "self";
			break;			
		case NEWTAB:
			result = "newtab";
			break;
		case MODAL:
			result = "modal";
			break;
		case STACK:
			result = "stack";
			break;
		}
		
		return result;
	}
}
