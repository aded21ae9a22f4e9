package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;

public class DBDataConvertor {
	public static Object toConstValue(int dbDataType, String s)
			throws Exception {
		Object value = null;
		switch (dbDataType) {
		case 1009:
			value = Boolean.parseBoolean(s) ? 1 : 0;
			break;
		case 1003:
		case 1004:
			value = DateUtil.getDate(s);
			break;
		case 1005:
            value = new BigDecimal(s);
			break;
		case 1001:
			value = Integer.parseInt(s);
			break;
		case 1010:
			value = Long.parseLong(s);
			break;
		case 1007:
			value = Float.parseFloat(s);
			break;
		case 1006:
			value = Double.parseDouble(s);
			break;
		case 1002:
		case 1011:
		case 1012:
			value = s;
			break;
		}
		return value;
	}
}
