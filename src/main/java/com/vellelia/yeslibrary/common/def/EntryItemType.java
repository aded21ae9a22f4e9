/*
 * Converts entry item kinds Form, Script, URL and Plugin between names and the codes 0 to 3. Names
 * are matched case-insensitively against the same STR_ constants that toString returns.
 */
package com.vellelia.yeslibrary.common.def;

public class EntryItemType {
	
	public static final int Form = 0;

	public static final String STR_Form = "Form";
	
	public static final int Script = 1;
	
	public static final String STR_Script = "Script";
	
    public static final int URL = 2;
	
	public static final String STR_URL = "URL";
	
	public final static int Plugin = 3;

	public final static String STR_Plugin = "Plugin";
	
	public static int parse(String str){
		// Stays -1 when str is null or names none of the four kinds. "url" gives 2, but "link"
		// gives -1.
		int itemType = -1;
		
		if (STR_Form.equalsIgnoreCase(str)) {
			itemType =  Form;
		}else if (STR_Script.equalsIgnoreCase(str)) {
			itemType =  Script;
		}else if (STR_URL.equalsIgnoreCase(str)) {
			itemType =  URL;
		}else if (STR_Plugin.equalsIgnoreCase(str)) {
		    itemType = Plugin;
		}
		
		return itemType;
	}

    public static String toString(int itemType){
        // Codes outside 0..3 yield the empty string.
        String result = "";
        switch (itemType) {
        case Form:
            result = STR_Form;
            break;
        case Script:
            result = STR_Script;
            break;
        case URL:
            result = STR_URL;
            break;
        case Plugin:
            result = STR_Plugin;
            break;
        }
        
        return result;
    }
}
