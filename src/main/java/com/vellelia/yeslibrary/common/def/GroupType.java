/*
 * Maps grid row grouping modes None, RowGroup and RowTreeGroup between codes 0 to 2 and names.
 * parse ignores case and returns -1 when no name matches. toString returns null for a code outside
 * 0 to 2.
 */
package com.vellelia.yeslibrary.common.def;

public class GroupType {
	public static final int None = 0;
	public static final String STR_None = "None";
	public static final int RowGroup = 1;
	public static final String STR_RowGroup = "RowGroup";
	public static final int RowTreeGroup = 2;
	public static final String STR_RowTreeGroup = "RowTreeGroup";

	/**
	 * grid分组类型的字符转成具体的int值
	 * @param str
	 * @return 分组类型的值
	 */
	public static int parse(String str) {
		// -1 is distinct from None (0), so an unrecognised string is not read as "no grouping".
		int groupType = -1;
		if (STR_None.equalsIgnoreCase(str)) {
			groupType = None;
		} else if (STR_RowGroup.equalsIgnoreCase(str)) {
			groupType = RowGroup;
		} else if (STR_RowTreeGroup.equalsIgnoreCase(str)) {
			groupType = RowTreeGroup;
		}
		return groupType;
	}
	/**
	 * grid分组类型转成字符
	 * @param type:int的值
	 * @return 分组类型的字符
	 */
	public static String toString(int type) {
		String str = null;
		switch (type) {
		case None:
			str = STR_None;
			break;
		case RowGroup:
			str = STR_RowGroup;
			break;
		case RowTreeGroup:
			str = STR_RowTreeGroup;
			break;
		default:
			break;
		}
		return str;
	}

}
