/*
 * Maps a value to its JavaDataType code by runtime class for Integer, Long, String, BigDecimal,
 * Boolean and Date. Anything else, including null, Double or Float, gives -1.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.JavaDataType;

import java.math.BigDecimal;
import java.util.Date;

public class BaseTypeUtil {
	public static int getType(Object o){
		int type = -1;
		if(o instanceof Integer){
			type = JavaDataType.USER_INT;
		}else if(o instanceof Long){
			type = JavaDataType.USER_LONG;
		}else if(o instanceof String){
			type = JavaDataType.USER_STRING;
		}else if(o instanceof BigDecimal){
			type = JavaDataType.USER_NUMERIC;
		}else if(o instanceof Boolean){
			type = JavaDataType.USER_BOOLEAN;
		}else if(o instanceof Date){
			type = JavaDataType.USER_DATETIME;
		}
		return type;
	}
}
