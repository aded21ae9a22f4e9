/*
 * Maps the data grouping granularity between int codes and names. parse and toString are inverses
 * for Discrete and Period, and None with "" stands for anything else.
 */
package com.vellelia.yeslibrary.common.def;

public class DataGroupGranularity {
	public final static int None = -1;

	public final static String STR_None = "";
	public static final int Discrete = 0;
	public static final String STR_Discrete = "Discrete";
	public static final int Period = 1;
	public static final String STR_Period = "Period";

	/**
	 * Matching ignores case. Null or unknown text yields -1, which is the None code.
	 */
	public static int parse(String str) {
		int type = -1;

		if ("Discrete".equalsIgnoreCase(str)) {
			type = Discrete;
		} else if ("Period".equalsIgnoreCase(str)) {
			type = Period;
		}

		return type;
	}

	public static String toString(int type) {
		String result = "";

		switch (type) {
		case Discrete:
			result = "Discrete";
			break;
		case Period:
			result = "Period";
			break;
		}

		return result;
	}
}
