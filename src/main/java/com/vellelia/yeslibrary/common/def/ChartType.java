package com.vellelia.yeslibrary.common.def;

/**
 * Chart kinds are numbered 0 to 8; parse and toString repeat the constants above as literals, so
 * all three must change together.
 */
public class ChartType {

	public static final int VBar = 0;
	public static final String STR_VBar = "VBar";

	public static final int StackedVBar = 1;
	public static final String STR_StackedVBar = "StackedVBar";

	public static final int HBar = 2;
	public static final String STR_HBar = "HBar";

	public static final int StackedHBar = 3;
	public static final String STR_StackedHBar = "StackedHBar";

	public static final int Area = 4;
	public static final String STR_Area = "Area";

	public static final int Line = 5;
	public static final String STR_Line = "Line";

	public static final int Scatter = 6;
	public static final String STR_Scatter = "Scatter";

	public static final int Pie = 7;
	public static final String STR_Pie = "Pie";

    public static final int Radar = 8;
    public static final String STR_Radar = "Radar";


    /**
     * Case-insensitive: "pie" and "PIE" both give 7 (Pie). Null or unknown names give -1.
     */
    public static int parse(String s)
    {
        int type = -1;
        if ("VBar".equalsIgnoreCase(s)) {
            type = 0;
        } else if("StackedVBar".equalsIgnoreCase(s)) {
            type = 1;
        } else if("HBar".equalsIgnoreCase(s)) {
            type = 2;
        } else if("StackedHBar".equalsIgnoreCase(s)) {
            type = 3;
        } else if("Area".equalsIgnoreCase(s)) {
            type = 4;
        } else if("Line".equalsIgnoreCase(s)) {
            type = 5;
        } else if("Scatter".equalsIgnoreCase(s)) {
            type = 6;
        } else if("Pie".equalsIgnoreCase(s)) {
            type = 7;
        } else if("Radar".equalsIgnoreCase(s)) {
            type = 8;
        }
        return type;
    }

    /**
     * Returns null for any code outside 0 to 8, including the -1 from a failed parse, so callers
     * must check before using the name.
     */
    public static String toString(int type) {
        String s = null;
        switch(type) {
            case 0:
                s = "VBar";
                break;
            case 1:
                s = "StackedVBar";
                break;
            case 2:
                s = "HBar";
                break;
            case 3:
                s = "StackedHBar";
                break;
            case 4:
                s = "Area";
                break;
            case 5:
                s = "Line";
                break;
            case 6:
                s = "Scatter";
                break;
            case 7:
                s = "Pie";
                break;
            case 8:
                s = "Radar";
        }

        return s;
    }
}
