package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.util.Date;

public class CompareUtil {
	public static int compare(Object o1,Object o2){
		int result = 0;
		int type = BaseTypeUtil.getType(o1);
		switch(type){
		case 7:
			result = ((Long)o1).compareTo((Long)o2);
			break;
		case 1:
			result = ((Integer)o1).compareTo((Integer)o2);
			break;
		case 2:
			result = ((String)o1).compareTo((String)o2);
			break;
		case 6:
			result = ((Boolean)o1).compareTo((Boolean)o2);
			break;
		case 4:
			result = ((BigDecimal)o1).compareTo((BigDecimal)o2);
			break;
		case 3:
			result = ((Date)o1).compareTo((Date)o2);
			break;
		}
		return result;
	}
}
