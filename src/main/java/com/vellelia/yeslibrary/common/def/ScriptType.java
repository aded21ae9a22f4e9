/*
 * Converts script language names Formula (0), JavaScript (1) and Interface (2) to codes and back.
 */
package com.vellelia.yeslibrary.common.def;

public class ScriptType {

	public static final int Formula = 0;
	public static final String STR_Formula = "Formula";

	public static final int JavaScript = 1;
	public static final String STR_JavaScript = "JavaScript";

	public static final int Interface = 2;
	public static final String STR_Interface = "Interface";

	/**
	 * Matching ignores case, so "javascript" gives 1; null or unmatched input gives -1.
	 */
	public static final int parse(String strScriptType) {
		int iScriptType = -1;
		if (STR_Formula.equalsIgnoreCase(strScriptType)) {
			iScriptType = Formula;
		} else if (STR_JavaScript.equalsIgnoreCase(strScriptType)) {
			iScriptType = JavaScript;
		} else if (STR_Interface.equalsIgnoreCase(strScriptType)) {
			iScriptType = Interface;
		}
		return iScriptType;
	}

	/**
	 * Codes outside 0 to 2 leave the result null.
	 */
	public static final String toString(int iScriptType) {
		String strScriptType = null;
		switch (iScriptType) {
		case Formula:
			strScriptType = STR_Formula;
			break;
		case JavaScript:
			strScriptType = STR_JavaScript;
			break;
		case Interface:
			strScriptType = STR_Interface;
			break;
		}
		return strScriptType;
	}
}
