package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.util.Date;

public class DBTypeUtil {
    public static int dataType2JavaDataType(int dataType) {
        switch (dataType) {
        case 1001:
            return 1;
        case 1005:
        case 1006:
        case 1007:
            return 4;
        case 1009:
            return 6;
        case 1010:
            return 7;
        case 1003:
        case 1004:
            return 3;
        case 1002:
        case 1011:
        case 1012:
            return 2;
        case 1008:
            return 5;
        }
        return -1;
    }

    public static Object dataTypeDefaultValue4DM(int dataType) {
        switch (dataType) {
        case 1009:
            return false;
        case 1003:
        case 1004:
            return new Date(0);
        case 1005:
        case 1006:
        case 1007:
            return new BigDecimal(-1);
        case 1001:
            return -1;
        case 1010:
            return new Long(-1);
        case 1008:
            return new byte[] {'#'};
        case 1002:
        case 1011:
        case 1012:
            return "#";
        }
        return -1;
    }
}
