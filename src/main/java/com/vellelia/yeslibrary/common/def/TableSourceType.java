/*
 * Converts table data source kinds between text and int codes 0 to 4, accepting two spellings for
 * the data object kind.
 */
package com.vellelia.yeslibrary.common.def;

public class TableSourceType {
	public static final int UNKNOWN = -1;

	/** 数据对象 */
	public static final int DATAOBJECT = 0;
	/**
	 * Only parse reads this spelling; toString never writes it, so a "Table" value parsed to 0
	 * comes back as "DataObject".
	 */
	public static final String STR_TABLE_OLD = "Table";// 兼容以前的旧版本,其实是DataObject
	public static final String STR_DATA_OBJECT = "DataObject";

	/** 查询节点 */
	public static final int QUERY = 1;
	public static final String STR_QUERY = "Query";

	/** 自定义查询 */
	public final static int CUSTOM = 2;
	public final static String STR_CUSTOM = "Custom";

	/** 自定义接口 */
	public static final int INTERFACE = 3;
	public static final String STR_INTERFACE = "Interface";

	/** 连接表 */
	public static final int LINKTABLE = 4;
	public static final String STR_LINKTABLE = "LinkTable";

	/**
	 * Matching ignores case, so "table" and "DataObject" both give 0; null or unknown text gives
	 * -1, which equals UNKNOWN.
	 */
	public static int parse(String str) {
		int type = -1;
		if (STR_TABLE_OLD.equalsIgnoreCase(str)) {
			type = DATAOBJECT;
		} else if (STR_DATA_OBJECT.equalsIgnoreCase(str)) {
			type = DATAOBJECT;
		} else if (STR_QUERY.equalsIgnoreCase(str)) {
			type = QUERY;
		} else if (STR_CUSTOM.equalsIgnoreCase(str)) {
			type = CUSTOM;
		} else if (STR_INTERFACE.equalsIgnoreCase(str)) {
			type = INTERFACE;
		} else if (STR_LINKTABLE.equalsIgnoreCase(str)) {
			type = LINKTABLE;
		}
		return type;
	}

	/**
	 * Codes outside 0 to 4, including UNKNOWN, give an empty string.
	 */
	public static String toString(int dataObjectType) {
		String str = "";
		switch (dataObjectType) {
		case DATAOBJECT:
			str = STR_DATA_OBJECT;
			break;
		case QUERY:
			str = STR_QUERY;
			break;
		case CUSTOM:
			str = STR_CUSTOM;
			break;
		case INTERFACE:
			str = STR_INTERFACE;
			break;
		case LINKTABLE:
			str = STR_LINKTABLE;
			break;
		default:
			break;
		}
		return str;
	}

}
