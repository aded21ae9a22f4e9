/*
 * Maps a dictionary item key source between names and codes, and defaults to DataObject in both
 * directions.
 */
package com.vellelia.yeslibrary.common.def;

public class DictItemKeySourceType {
	public final static int DATAOBJECT = 0;
	public final static String STR_DATAOBJECT = "DataObject";
	public final static int PARA = 1;
	public final static String STR_PARA = "Para";
	
	public static String format(int value){
		String result = STR_DATAOBJECT;
		switch(value){
		case PARA:
			result = STR_PARA;
			break;
		}
		
		return result;
	}
	
	public static int parse(String str){
		// Any text but "Para" in any case, null included, gives DATAOBJECT.
		int result = DATAOBJECT;
		if("Para".equalsIgnoreCase(str)){
			result = PARA;
		}
		
		return result;
	}
}
