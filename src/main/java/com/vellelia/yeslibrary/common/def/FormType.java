/*
 * Maps form kinds between int codes 0 to 8 and their names, in both directions, for code that
 * stores or reads a form's kind as text. parse compares the input with each name, ignoring case,
 * and returns the matching code. It returns -1 when nothing matches, which includes null input.
 * toString turns a code back into its canonical name and returns null for any code outside 0 to 8,
 * so toString(parse("chaindict")) gives "ChainDict".
 */
package com.vellelia.yeslibrary.common.def;

public class FormType {
	public static final int Normal = 0;
	public static final String STR_Normal = "Normal";
	public static final int Entity = 1;
	public static final String STR_Entity = "Entity";
	public static final int Dict = 2;
	public static final String STR_Dict = "Dict";
	public static final int View = 3;
	public static final String STR_View = "View";
	public static final int Detail = 4;
	public static final String STR_Detail = "Detail";
	public static final int Report = 5;
	public static final String STR_Report = "Report";
	public static final int ChainDict = 6;// 级联字典
	public static final String STR_ChainDict = "ChainDict";
	public static final int CompDict = 7;// 复合字典
	public static final String STR_CompDict = "CompDict";
	public static final int Template = 8;// 模板
	public static final String STR_Template = "Template";

	public static int parse(String str) {
		// -1 stays only when no branch matches, so callers must check for it before using the
		// result as a code. A null str also ends here because equalsIgnoreCase(null) is false.
		int type = -1;
		if (STR_Normal.equalsIgnoreCase(str)) {
			type = Normal;
		} else if (STR_Entity.equalsIgnoreCase(str)) {
			type = Entity;
		} else if (STR_Dict.equalsIgnoreCase(str)) {
			type = Dict;
		} else if (STR_View.equalsIgnoreCase(str)) {
			type = View;
		} else if (STR_Detail.equalsIgnoreCase(str)) {
			type = Detail;
		} else if (STR_Report.equalsIgnoreCase(str)) {
			type = Report;
		} else if (STR_ChainDict.equalsIgnoreCase(str)) {
			type = ChainDict;
		} else if (STR_CompDict.equalsIgnoreCase(str)) {
			type = CompDict;
		} else if (STR_Template.equalsIgnoreCase(str)) {
			type = Template;
		}
		return type;
	}

	public static String toString(int type) {
		// null, not an empty string, is what an unknown code such as 9 returns here, unlike some
		// sibling classes that return "".
		String str = null;
		switch (type) {
		case Normal:
			str = STR_Normal;
			break;
		case Entity:
			str = STR_Entity;
			break;
		case Dict:
			str = STR_Dict;
			break;
		case View:
			str = STR_View;
			break;
		case Detail:
			str = STR_Detail;
			break;
		case Report:
			str = STR_Report;
			break;
		case ChainDict:
			str = STR_ChainDict;
			break;
		case CompDict:
			str = STR_CompDict;
			break;
		case Template:
			str = STR_Template;
			break;
		default:
			break;
		}
		return str;
	}

}
