/*
 * Compares two values in the natural order of the first one's type: Long, Integer, String,
 * Boolean, BigDecimal or Date.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.JavaDataType;

import java.math.BigDecimal;
import java.util.Date;

public class CompareUtil {
	/**
	 * o2 is cast to o1's class, so a different type throws ClassCastException and a null o2 throws
	 * NullPointerException. An unrecognised or null o1 returns 0.
	 */
	public static int compare(Object o1,Object o2){
		int result = 0;
		int type = BaseTypeUtil.getType(o1);
		switch(type){
		case JavaDataType.USER_LONG:
			result = ((Long)o1).compareTo((Long)o2);
			break;
		case JavaDataType.USER_INT:
			result = ((Integer)o1).compareTo((Integer)o2);
			break;
		case JavaDataType.USER_STRING:
			result = ((String)o1).compareTo((String)o2);
			break;
		case JavaDataType.USER_BOOLEAN:
			result = ((Boolean)o1).compareTo((Boolean)o2);
			break;
		case JavaDataType.USER_NUMERIC:
			result = ((BigDecimal)o1).compareTo((BigDecimal)o2);
			break;
		case JavaDataType.USER_DATETIME:
			result = ((Date)o1).compareTo((Date)o2);
			break;
		}
		return result;
	}
}
