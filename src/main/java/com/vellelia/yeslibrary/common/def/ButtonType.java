/*
 * Maps button kinds between integer codes and names, e.g. "upload" parses to 2 and 2 prints as
 * "Upload".
 */
package com.vellelia.yeslibrary.common.def;

public class ButtonType {

	public static final int DEFAULT = 1;
	public static final String STR_DEFAULT = "Default";

	public static final int UPLOAD = 2;
	public static final String STR_UPLOAD = "Upload";


	public static int parse(String sType) {
		// Stays -1 for unmatched text, including null, since equalsIgnoreCase(null) is false.
		int type = -1;
		if (ButtonType.STR_DEFAULT.equalsIgnoreCase(sType)) {
			type = ButtonType.DEFAULT;
		} else if (ButtonType.STR_UPLOAD.equalsIgnoreCase(sType)) {
			type = ButtonType.UPLOAD;
		}

		return type;
	}

	public static String toString(int type) {
		// Unknown codes return "" rather than null.
		String sType = "";
		switch (type) {

		case ButtonType.DEFAULT:
			sType = ButtonType.STR_DEFAULT;
			break;

		case ButtonType.UPLOAD:
			sType = ButtonType.STR_UPLOAD;

		default:
			break;
		}

		return sType;
	}
}
