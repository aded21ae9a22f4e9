package com.vellelia.yeslibrary.common.util;

/**
 * Converts a value to the Java type a document column of the given data type (1001–1012) holds.
 */
public class DocumentConvertor {

    /**
     * Null stays null; anything else goes through TypeConvertor.toDataType.
     */
    public static Object convert(Object value, int dataType) {
        if (value == null) {
            return null;
        }
        return TypeConvertor.toDataType(dataType, value);
    }
}
