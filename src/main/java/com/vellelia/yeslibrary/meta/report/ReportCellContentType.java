/*
 * Maps report cell content kinds between int codes and their names. parse ignores case, so "image"
 * gives 1, and returns -1 for unknown or null text. toString returns null for unknown codes.
 */
package com.vellelia.yeslibrary.meta.report;

public class ReportCellContentType {

	public static final int Text = 0;
	public static final String STR_Text = "Text";

	public static int parse(String s) {
		if (STR_Text.equalsIgnoreCase(s))
			return Text;
		else if (STR_Image.equalsIgnoreCase(s))
			return Image;
		return -1;
	}

	public static String toString(int s) {
		// Image is a compile-time constant, so it can label a case even though it is declared
		// further down.
		switch (s) {
		case Text:
			return STR_Text;
		case Image:
			return STR_Image;
		default:
			return null;
		}
	}

	public static final int Image = 1;
	public static final String STR_Image = "Image";

	public static String getListString() {
		// Entries are label,code pairs separated by semicolons; the codes must match Text and
		// Image.
		return "文本,0;图片,1";
	}

}
