/*
 * Converts the plot orientations Portrait (0) and Landscape (1) between ints and names.
 */
package com.vellelia.yeslibrary.common.def;

public class PlotOrientation {
	public final static int Portrait = 0;
	public final static String STR_Portrait = "Portrait";

	public final static int Landscape = 1;
	public final static String STR_Landscape = "Landscape";

	public static int parse(String str) {
		// Matching ignores case; null or other text yields -1.
		int orientation = -1;
		if (STR_Portrait.equalsIgnoreCase(str)) {
			orientation = Portrait;
		} else if (STR_Landscape.equalsIgnoreCase(str)) {
			orientation = Landscape;
		}
		return orientation;
	}

	public static String toString(int orientation) {
		// Any code other than 0, including the -1 from a failed parse, renders as "Landscape".
		String s = "";
		if (orientation == Portrait) {
			s = STR_Portrait;
		} else {
			s = STR_Landscape;
		}
		return s;
	}

}
