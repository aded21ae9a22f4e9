/*
 * Converts the operation state codes Default, New, Edit and Delete (0..3) to and from their names.
 * The two methods are inverses over these four values.
 */
package com.vellelia.yeslibrary.common.def;

public class OperationState {
	public final static int Default = 0;
	public final static String STR_DEFAULT = "Default";
	
	public final static int New = 1;
	public final static String STR_NEW = "New";
	
	public final static int Edit = 2;
	public final static String STR_EDIT = "Edit";
	
	public final static int Delete = 3;
	public final static String STR_DELETE = "Delete";
	
	
 
	public static int parse(String status) {
		// Case is ignored, so "delete" gives 3. Null or unknown text gives -1.
		int type = -1;
		if (STR_DEFAULT.equalsIgnoreCase(status)) {
			type = Default;
		} else if (STR_EDIT.equalsIgnoreCase(status)) {
			type = Edit;
		}else if (STR_NEW.equalsIgnoreCase(status)) {
			type = New;
		}else if (STR_DELETE.equalsIgnoreCase(status)) {
			type = Delete;
		}
		return type;
	}
 
	public static String toString(int type) {
		// Codes outside 0..3 produce "".
		String status = "";
		switch (type) {
		case Default:
			status = STR_DEFAULT;
			break;
		case Edit:
			status = STR_EDIT;
			break;
		case New:
			status = STR_NEW;
			break;
		case Delete:
			status = STR_DELETE;
			break;
		default:
			break;
		}
		return status;
	}

}
