/*
 * Translates layout kinds between their int codes 0 to 12 and their text names, in both
 * directions. parse maps a name to a code and toString maps a code back to its name, so
 * parse(toString(c)) returns c for each of the thirteen codes. Text that goes through parse and
 * back comes out in the constant's own casing: "gridlayout" becomes 4, which becomes "GridLayout".
 */
package com.vellelia.yeslibrary.common.def;

/**
 * Layout kinds. Each int code is paired with the name used for it in text form.
 */
public class LayoutType {
	/**
	 * Codes run from 0 to 12 with no gaps. Adding a kind needs a constant pair here, a branch in
	 * parse and a case in toString. Without the branch its name parses as auto, and without the
	 * case toString returns null for it.
	 */
	public final static int LAYOUT_AUTO = 0;
	public final static String STR_LAYOUT_AUTO = "auto";

	public final static int LAYOUT_BORDER = 1;
	public final static String STR_LAYOUT_BORDER = "BorderLayout";

	public final static int LAYOUT_COLUMN = 2;
	public final static String STR_LAYOUT_COLUMN = "ColumnLayout";

	public final static int LAYOUT_FLUID = 3;
	public final static String STR_LAYOUT_FLUID = "FluidLayout";

	public final static int LAYOUT_GRID = 4;
	public final static String STR_LAYOUT_GRID = "GridLayout";

	public final static int LAYOUT_SPLIT = 5;
	public final static String STR_LAYOUT_SPLIT = "SplitLayout";

	public final static int LAYOUT_FLOW = 6;
	public final static String STR_LAYOUT_FLOW = "FlowLayout";

	public final static int LAYOUT_FLEXFLOW = 7;
	public final static String STR_LAYOUT_FLEXFLOW = "FlexFlowLayout";

	public final static int LAYOUT_TAB = 8;
	public final static String STR_LAYOUT_TAB = "TabLayout";

	public final static int LAYOUT_TABLE = 9;
	public final static String STR_LAYOUT_TABLE = "TableLayout";

	public final static int LAYOUT_FLUIDTABLE = 10;
	public final static String STR_LAYOUT_FLUIDTABLE = "FluidTableLayout";
	
	public final static int LAYOUT_LINEAR = 11;
	public final static String STR_LAYOUT_LINEAR = "LinearLayout";
	
	public final static int LAYOUT_Wizard = 12;
	public final static String STR_LAYOUT_Wizard = "WizardLayout";

	/**
	 * Matching ignores case. Null or unrecognised text falls back to LAYOUT_AUTO rather than an
	 * error code, so a bad name reads the same as "auto". Only the names tested below are
	 * recognised.
	 */
	public static int parse(String str) {
		// Starting at auto is what gives the fallback. equalsIgnoreCase returns false for a null
		// argument, so null falls through every test without throwing and keeps this value.
		int type = LAYOUT_AUTO;
		if (STR_LAYOUT_AUTO.equalsIgnoreCase(str)) {
			type = LAYOUT_AUTO;
		} else if (STR_LAYOUT_BORDER.equalsIgnoreCase(str)) {
			type = LAYOUT_BORDER;
		} else if (STR_LAYOUT_COLUMN.equalsIgnoreCase(str)) {
			type = LAYOUT_COLUMN;
		} else if (STR_LAYOUT_FLUID.equalsIgnoreCase(str)) {
			type = LAYOUT_FLUID;
		} else if (STR_LAYOUT_GRID.equalsIgnoreCase(str)) {
			type = LAYOUT_GRID;
		} else if (STR_LAYOUT_SPLIT.equalsIgnoreCase(str)) {
			type = LAYOUT_SPLIT;
		} else if (STR_LAYOUT_FLOW.equalsIgnoreCase(str)) {
			type = LAYOUT_FLOW;
		} else if (STR_LAYOUT_FLEXFLOW.equalsIgnoreCase(str)) {
			type = LAYOUT_FLEXFLOW;
		} else if (STR_LAYOUT_TAB.equalsIgnoreCase(str)) {
			type = LAYOUT_TAB;
		} else if (STR_LAYOUT_TABLE.equalsIgnoreCase(str)) {
			type = LAYOUT_TABLE;
		} else if (STR_LAYOUT_FLUIDTABLE.equalsIgnoreCase(str)) {
			type = LAYOUT_FLUIDTABLE;
		} else if (STR_LAYOUT_LINEAR.equalsIgnoreCase(str)) {
			type = LAYOUT_LINEAR;
		} else if (STR_LAYOUT_Wizard.equalsIgnoreCase(str)) {
			type = LAYOUT_Wizard;
		}
		return type;
	}

	/**
	 * Codes without a case below return null, so callers must be ready for null rather than an
	 * empty string.
	 */
	public static String toString(int type) {
		String s = null;
		switch (type) {
		case LAYOUT_AUTO:
			s = STR_LAYOUT_AUTO;
			break;
		case LAYOUT_BORDER:
			s = STR_LAYOUT_BORDER;
			break;
		case LAYOUT_COLUMN:
			s = STR_LAYOUT_COLUMN;
			break;
		case LAYOUT_FLUID:
			s = STR_LAYOUT_FLUID;
			break;
		case LAYOUT_GRID:
			s = STR_LAYOUT_GRID;
			break;
		case LAYOUT_SPLIT:
			s = STR_LAYOUT_SPLIT;
			break;
		case LAYOUT_FLOW:
			s = STR_LAYOUT_FLOW;
			break;
		case LAYOUT_FLEXFLOW:
			s = STR_LAYOUT_FLEXFLOW;
			break;
		case LAYOUT_TAB:
			s = STR_LAYOUT_TAB;
			break;
		case LAYOUT_TABLE:
			s = STR_LAYOUT_TABLE;
			break;
		case LAYOUT_FLUIDTABLE:
			s = STR_LAYOUT_FLUIDTABLE;
			break;
		case LAYOUT_LINEAR:
			s = STR_LAYOUT_LINEAR;
			break;
		case LAYOUT_Wizard:
			s = STR_LAYOUT_Wizard;
			break;
		// Any code outside 0 to 12, such as -1 or 13, lands here and leaves s null.
		default:
			break;
		}
		return s;
	}
}
