/*
 * Converts chart kinds between integer codes and names in both directions; parse accepts any
 * letter case, while toString returns the exact capitalisation, so "stackedhbar" parses to 3 and 3
 * prints as "StackedHBar".
 */
package com.vellelia.yeslibrary.common.def;

/**
 * Chart kinds are numbered 0 to 8; parse and toString repeat the constants' names as literals, so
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


    public static int parse(String s)
    {
        // -1 marks text matching no chart name; a null argument also lands here because every
        // equalsIgnoreCase call returns false for null, so callers must check for -1 before using
        // the result as a code.
        int type = -1;
        // Names are tested in constant order and each is distinct ignoring case, so at most one
        // branch can match.
        if ("VBar".equalsIgnoreCase(s)) {
            type = VBar;
        } else if("StackedVBar".equalsIgnoreCase(s)) {
            type = StackedVBar;
        } else if("HBar".equalsIgnoreCase(s)) {
            type = HBar;
        } else if("StackedHBar".equalsIgnoreCase(s)) {
            type = StackedHBar;
        } else if("Area".equalsIgnoreCase(s)) {
            type = Area;
        } else if("Line".equalsIgnoreCase(s)) {
            type = Line;
        } else if("Scatter".equalsIgnoreCase(s)) {
            type = Scatter;
        } else if("Pie".equalsIgnoreCase(s)) {
            type = Pie;
        } else if("Radar".equalsIgnoreCase(s)) {
            type = Radar;
        }
        return type;
    }

    public static String toString(int type) {
        // Starts null, so a code outside 0 to 8, e.g. 9 or -1, returns null, unlike ButtonType and
        // ColumnExpandType, which return an empty string.
        String s = null;
        switch(type) {
            case VBar:
                s = "VBar";
                break;
            case StackedVBar:
                s = "StackedVBar";
                break;
            case HBar:
                s = "HBar";
                break;
            case StackedHBar:
                s = "StackedHBar";
                break;
            case Area:
                s = "Area";
                break;
            case Line:
                s = "Line";
                break;
            case Scatter:
                s = "Scatter";
                break;
            case Pie:
                s = "Pie";
                break;
            case Radar:
                s = "Radar";
        }

        return s;
    }
}
