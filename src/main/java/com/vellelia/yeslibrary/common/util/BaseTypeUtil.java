package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.util.Date;

public class BaseTypeUtil {
	public static int getType(Object o){
		int type = -1;
		if(o instanceof Integer){
			type = 1;
		}else if(o instanceof Long){
			type = 7;
		}else if(o instanceof String){
			type = 2;
		}else if(o instanceof BigDecimal){
			type = 4;
		}else if(o instanceof Boolean){
			type = 6;
		}else if(o instanceof Date){
			type = 3;
		}
		return type;
	}
}
