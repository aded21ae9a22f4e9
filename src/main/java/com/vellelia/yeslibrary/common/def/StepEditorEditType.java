/*
 * Converts step editor edit modes between text and int codes, Scroll (0) and Input (2).
 */
package com.vellelia.yeslibrary.common.def;

public class StepEditorEditType {
	public static final int SCROLL = 0;
	public static final String STR_SCROLL = "Scroll";

	public static final int INPUT = 2;
	public static final String STR_INPUT = "Input";
	

	/**
	 * Matching ignores case; null or unknown text gives -1.
	 */
	public static int parse(String value) {
		int result = -1;
		if ("Scroll".equalsIgnoreCase(value)) {
			result = SCROLL;
		} else if ("Input".equalsIgnoreCase(value)) {
			result = INPUT;
		}
		return result;
	}

	/**
	 * Unknown codes, such as parse's -1, give null.
	 */
	public static String format(int type) {
		String str = null;
		switch (type) {
		case SCROLL:
			str = STR_SCROLL;
			break;
		case INPUT:
			str = STR_INPUT;
			break;
		}
		return str;
	}
}
