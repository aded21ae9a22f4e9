/*
 * Parses a string into the Java value for a database data type.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.DataType;

import java.math.BigDecimal;

public class DBDataConvertor {
	public static Object toConstValue(int dbDataType, String s)
			throws Exception {
		Object value = null;
		switch (dbDataType) {
		case DataType.BOOLEAN:
			// Gives Integer 1 or 0, not a Boolean. parseBoolean is true only for "true" in any
			// case, so "TRUE" gives 1 and "yes" gives 0.
			value = Boolean.parseBoolean(s) ? 1 : 0;
			break;
		case DataType.DATETIME:
		case DataType.DATE:
			value = DateUtil.getDate(s);
			break;
		case DataType.NUMERIC:
            // Bad text for any numeric type throws NumberFormatException.
            value = new BigDecimal(s);
			break;
		case DataType.INT:
			value = Integer.parseInt(s);
			break;
		case DataType.LONG:
			value = Long.parseLong(s);
			break;
		case DataType.FLOAT:
			value = Float.parseFloat(s);
			break;
		case DataType.DOUBLE:
			value = Double.parseDouble(s);
			break;
		case DataType.VARCHAR:
		case DataType.TEXT:
		case DataType.CHAR:
			value = s;
			break;
		}
		// Types not listed, such as BINARY, return null.
		return value;
	}
}
