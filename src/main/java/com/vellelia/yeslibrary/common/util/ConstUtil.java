/*
 * Parses a constant's text into the Java type mapped from a database data type.
 */
package com.vellelia.yeslibrary.common.util;

public class ConstUtil {
	public static Object getValue(String Const, int dataType) {
		int userDataType = DBTypeUtil.dataType2JavaDataType(dataType);
		return TypeConvertor.toJavaType(userDataType, Const);
	}
}
