/*
 * Maps data object secondary types to int codes and back. The codes run from 2 for Normal to 8 for
 * DataObjectList. parse compares a name case-insensitively with each STR_ constant in turn, and
 * toString returns that same constant, so a recognised name round-trips to its canonical spelling.
 */
package com.vellelia.yeslibrary.common.def;

public class DataObjectSecondaryType {
	public static final int NORMAL = 2;
	public static final String STR_NORMAL = "Normal";
	public static final int DICT = 3;
	public static final String STR_DICT = "Dict";
	public static final int COMPDICT = 4;
	public static final String STR_COMPDICT = "CompDict";
	public static final int CHAINDICT = 5;
    public static final String STR_CHAINDICT = "ChainDict";
    public static final int MIGRATION = 6;
    public static final String STR_MIGRATION = "Migration";
    public static final int COMPDATAOBJECT = 7;
    public static final String STR_COMPDATAOBJECT  = "CompDataObject";
    public static final int DATAOBJECTLIST = 8;
    public static final String STR_DATAOBJECTLIST  = "DataObjectList";

    /**
     * 解析数据对象类型
     * @param value 字符串
     * @return 类型枚举值
     */
	public static int parse(String value) {
		
		// value must not be null, because each test calls equalsIgnoreCase on it. "compdict" gives
		// COMPDICT (4), and text matching none of the seven names gives -1.
		if(value.equalsIgnoreCase(STR_NORMAL)){
			return NORMAL;
		}else if(value.equalsIgnoreCase(STR_DICT)){
			return DICT;
		}else if(value.equalsIgnoreCase(STR_COMPDICT)){
			return COMPDICT;
		}else if(value.equalsIgnoreCase(STR_CHAINDICT)){
            return CHAINDICT;
        }else if(value.equalsIgnoreCase(STR_MIGRATION)){
            return MIGRATION;
        }else if(value.equalsIgnoreCase(STR_COMPDATAOBJECT)){
            return COMPDATAOBJECT;
        }else if(value.equalsIgnoreCase(STR_DATAOBJECTLIST)){
            return DATAOBJECTLIST;
        }else{
		    return -1;
		}
	}

	/**
	 * 转换为字符串
	 * @param type 类型值
	 * @return 字符串
	 */
	public static String toString(int type){
		// Stays null for any code outside 2..8, including the -1 that parse returns.
		String result = null;
		
		switch (type) {
		case NORMAL:
			result = STR_NORMAL;
			break;
		case DICT:
			result = STR_DICT;
			break;
		case COMPDICT:
			result = STR_COMPDICT;
			break;
		case CHAINDICT:
            result = STR_CHAINDICT;
            break;
		case MIGRATION:
            result = STR_MIGRATION;
            break;
		case COMPDATAOBJECT:
            result = STR_COMPDATAOBJECT;
            break;
		case DATAOBJECTLIST:
            result = STR_DATAOBJECTLIST;
            break;
		}
		
		return result;
	}
}
