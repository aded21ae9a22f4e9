/*
 * Maps database data type codes to JavaDataType codes and to placeholder default values.
 */
package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.JavaDataType;

import java.math.BigDecimal;
import java.util.Date;

public class DBTypeUtil {
    /**
     * NUMERIC, DOUBLE and FLOAT all map to USER_NUMERIC. Unlisted codes give -1.
     */
    public static int dataType2JavaDataType(int dataType) {
        switch (dataType) {
        case DataType.INT:
            return JavaDataType.USER_INT;
        case DataType.NUMERIC:
        case DataType.DOUBLE:
        case DataType.FLOAT:
            return JavaDataType.USER_NUMERIC;
        case DataType.BOOLEAN:
            return JavaDataType.USER_BOOLEAN;
        case DataType.LONG:
            return JavaDataType.USER_LONG;
        case DataType.DATETIME:
        case DataType.DATE:
            return JavaDataType.USER_DATETIME;
        case DataType.VARCHAR:
        case DataType.TEXT:
        case DataType.CHAR:
            return JavaDataType.USER_STRING;
        case DataType.BINARY:
            return JavaDataType.USER_BINARY;
        }
        return -1;
    }

    /**
     * The three decimal types all default to BigDecimal -1, in line with their shared USER_NUMERIC
     * mapping. Dates default to the epoch, text to "#" and binary to the single byte '#'.
     */
    public static Object dataTypeDefaultValue4DM(int dataType) {
        switch (dataType) {
        case DataType.BOOLEAN:
            return false;
        case DataType.DATETIME:
        case DataType.DATE:
            return new Date(0);
        case DataType.NUMERIC:
        case DataType.DOUBLE:
        case DataType.FLOAT:
            return new BigDecimal(-1);
        case DataType.INT:
            return -1;
        case DataType.LONG:
            return new Long(-1);
        case DataType.BINARY:
            return new byte[] {'#'};
        case DataType.VARCHAR:
        case DataType.TEXT:
        case DataType.CHAR:
            return "#";
        }
        // Unknown types return Integer -1, the same value as the INT default, so the result alone
        // cannot tell the two apart.
        return -1;
    }
}
