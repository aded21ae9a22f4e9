package com.vellelia.yeslibrary.common.util;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;

import java.util.List;

/**
 * Turns component values into the plain values scripts and documents use.
 */
public class ExprValueUtil {

    /**
     * A dictionary item becomes its OID; several items (a list or an array) become their OIDs
     * joined by commas. Any other value is returned as it is.
     */
    public static Object convertValue(Object value) {
        if (value instanceof ItemData) {
            return ((ItemData) value).getOID();
        }
        if (value instanceof ItemData[]) {
            return joinOIDs((ItemData[]) value);
        }
        if (value instanceof List && !((List<?>) value).isEmpty() && ((List<?>) value).get(0) instanceof ItemData) {
            return joinOIDs(((List<?>) value).toArray(new ItemData[0]));
        }
        return value;
    }

    private static String joinOIDs(ItemData[] items) {
        StringBuilder sb = new StringBuilder();
        for (ItemData item : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(item.getOID());
        }
        return sb.toString();
    }
}
