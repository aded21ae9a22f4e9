/*
 * Turns loosely typed values into Integer, Long, Float, Double, BigDecimal, Boolean, Date, String
 * and Integer or Long arrays. toJavaType and toDataType take an integer type code and dispatch to
 * one of the single-type converters, which callers may also use directly. The array converters
 * reuse toInteger and toLong for each element. Most converters test their input with instanceof in
 * a fixed order, and the first matching branch fixes the result, so the order matters where types
 * overlap. All methods are static and share no state.
 */
package com.vellelia.yeslibrary.common.util;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.JavaDataType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Converts values between runtime types. Null and empty-string input mostly becomes a zero value,
 * and input types a converter does not handle give null.
 */
public class TypeConvertor {

    /**
     * targetType codes 1 to 7 (JavaDataType) choose the converter. USER_BINARY returns the value
     * unchanged, and any other code returns null.
     */
    public static final Object toJavaType(int targetType, Object value) {
        Object result;
        switch (targetType) {
            case JavaDataType.USER_INT:
                result = toInteger(value);
                break;
            case JavaDataType.USER_STRING:
                result = toString(value);
                break;
            case JavaDataType.USER_NUMERIC:
                result = toBigDecimal(value);
                break;
            case JavaDataType.USER_DATETIME:
                result = toDate(value);
                break;
            // Binary data is passed through as the same object, with no conversion or copy.
            case JavaDataType.USER_BINARY:
                result = value;
                break;
            case JavaDataType.USER_BOOLEAN:
                result = toBoolean(value);
                break;
            case JavaDataType.USER_LONG:
                result = toLong(value);
                break;
            default:
                result = null;
        }
        return result;
    }

    /**
     * 将数据库中的类型转化为java中的类型
     *
     * @param targetDataType 数据类型
     * @param value          要转换的值
     * @return 数据类型等于targetDataType的java中的值
     */
    public static final Object toDataType(int targetDataType, Object value) {
        // The codes form groups, so several of them share one converter. An unknown code returns
        // the value unchanged, whereas toJavaType returns null for an unknown code.
        Object result;
        switch (targetDataType) {
            case DataType.INT:
                result = toInteger(value);
                break;
            case DataType.VARCHAR:
            case DataType.TEXT:
            case DataType.CHAR:
                result = toString(value);
                break;
            case DataType.NUMERIC:
            // DOUBLE and FLOAT codes also yield a BigDecimal, so every numeric code except INT and
            // LONG gives a BigDecimal.
            case DataType.DOUBLE:
            case DataType.FLOAT:
                result = toBigDecimal(value);
                break;
            case DataType.DATETIME:
            case DataType.DATE:
                result = toDate(value);
                break;
            case DataType.BINARY:
                result = value;
                break;
            case DataType.BOOLEAN:
                result = toBoolean(value);
                break;
            case DataType.LONG:
                result = toLong(value);
                break;
            default:
                result = value;
        }
        return result;
    }

    public static final String toString(Object target) {
        // Null gives "" rather than null, so callers can always call String methods on the result.
        String result = "";
        if (target != null)
            result = target.toString();
        return result;
    }

    public static final Integer toInteger(Object target) {
        Integer result = null;

        if (target == null) {
            result = 0;
        } else if (target instanceof Integer) {
            // An Integer is returned as the same instance.
            result = (Integer) target;
        } else if (target instanceof Number) {
            // Other Number types are narrowed with intValue, which drops any fraction: a Double of
            // 3.9 gives 3, and a Long above Integer.MAX_VALUE wraps to a different int.
            result = ((Number) target).intValue();
        } else if (target instanceof String) {
            String str = (String) target;
            // Comparison is case-insensitive, so "TRUE" gives 1 and "" or "False" gives 0.
            if (str.isEmpty() || str.equalsIgnoreCase("false")) {
                result = 0;
            } else if (str.equalsIgnoreCase("true")) {
                result = 1;
            } else if (StringUtil.isNum((String) target)) {
                result = new BigDecimal((String) target).intValue();
            } else {
                result = Integer.parseInt((String) target);
            }
        } else if (target instanceof Boolean) {
            // Boolean maps to 1 or 0, which matches the "true" and "false" strings above.
            result = ((Boolean) target) ? 1 : 0;
        }
        // Types not handled above, such as Date, give null and not 0.
        return result;
    }

    public static final Long toLong(Object target) {
        Long result = null;

        if (target == null) {
            result = 0l;
        } else if (target instanceof Long) {
            result = (Long) target;
        } else if (target instanceof Number) {
            result = ((Number) target).longValue();
        } else if (target instanceof String) {
            // Unlike toInteger, "true" and "false" strings get no special case here, and only the
            // empty string maps to 0.
            if (((String) target).length() == 0) {
                return 0l;
            }
            if (StringUtil.isNum((String) target)) {
                result = new BigDecimal((String) target).longValue();
            } else {
                result = Long.parseLong((String) target);
            }
        } else if (target instanceof Boolean) {
            result = ((Boolean) target) ? (long) 1 : (long) 0;
        } else if (target instanceof java.util.Date) {
            // A Date becomes its epoch milliseconds, the inverse of the Long branch in toDate.
            result = ((java.util.Date) target).getTime();
        }
        // Types matched by no branch above give null.
        return result;
    }

    /**
     * Maps null and "" to 0 and Boolean to 1 or 0. Float.parseFloat throws NumberFormatException
     * on other non-numeric text, and types such as Date give null.
     */
    @Deprecated
    public static final Float toFloat(Object target) {
        Float result = null;

        if (target == null) {
            result = (float) 0;
        } else if (target instanceof Float) {
            result = (Float) target;
        } else if (target instanceof Number) {
            result = ((Number) target).floatValue();
        } else if (target instanceof String) {
            if (((String) target).length() == 0) {
                result = (float) 0;
            } else {
                result = Float.parseFloat((String) target);
            }
        } else if (target instanceof Boolean) {
            result = ((Boolean) target) ? (float) 1 : (float) 0;
        }

        return result;
    }

    /**
     * Unlike toFloat there is no Boolean branch, so a Boolean gives null. Null and "" give 0.
     */
    @Deprecated
    public static final Double toDouble(Object target) {
        Double result = null;

        if (target == null) {
            result = (double) 0;
        } else if (target instanceof Double) {
            result = (Double) target;
        } else if (target instanceof Number) {
            result = ((Number) target).doubleValue();
        } else if (target instanceof String) {
            if (((String) target).length() == 0) {
                result = (double) 0;
            } else {
                result = Double.parseDouble((String) target);
            }
        }

        return result;
    }

    public static final BigDecimal toBigDecimal(Object target) {
        BigDecimal result = null;

        if (target == null) {
            result = BigDecimal.ZERO;
        } else if (target instanceof BigDecimal) {
            result = (BigDecimal) target;
        } else if (target instanceof Integer) {
            result = new BigDecimal((Integer) target);
        } else if (target instanceof Long) {
            result = new BigDecimal((Long) target);
        } else if (target instanceof Float) {
            // Going through Float.toString keeps the short decimal form, so 0.1f becomes 0.1. A
            // BigDecimal built from the float's binary value would carry many extra digits.
            result = new BigDecimal(Float.toString((Float) target));
        } else if (target instanceof Double) {
            // valueOf goes through Double.toString, so 0.1 gives 0.1 rather than its exact binary
            // expansion.
            result = BigDecimal.valueOf((Double) target);
        } else if (target instanceof String) {
            String s = target.toString();
            if (s.isEmpty()) {
                result = BigDecimal.ZERO;
            } else {
                // A non-numeric string makes the BigDecimal constructor throw
                // NumberFormatException.
                result = new BigDecimal(s);
            }
        } else if (target instanceof Boolean) {
            result = ((Boolean) target) ? BigDecimal.ONE : BigDecimal.ZERO;
        }
        // Number types without a branch above, such as Short or Byte, give null.
        return result;
    }

    public static final Boolean toBoolean(Object target) {
        Boolean result = false;

        if (target == null) {
            result = false;
        } else {
            if (target instanceof Boolean) {
                result = (Boolean) target;
            } else if (target instanceof Integer) {
                // Any non-zero value counts as true, so -1 gives true.
                result = !((Integer) target).equals(0);
            } else if (target instanceof Long) {
                result = !((Long) target).equals(0L);
            } else if (target instanceof BigDecimal) {
                // compareTo ignores scale, so 0.00 gives false. equals would treat 0.00 and 0 as
                // different and give true.
                result = ((BigDecimal) target).compareTo(BigDecimal.ZERO) != 0;
            } else if (target instanceof String) {
                if (((String) target).equalsIgnoreCase("true") || ((String) target).equalsIgnoreCase("1")) {
                    result = true;
                } else if (((String) target).equalsIgnoreCase("false") || ((String) target).equalsIgnoreCase("0")) {
                    result = false;
                } else {
                    // A non-empty string other than true, false, 1 or 0 counts as true, so "yes"
                    // gives true. Non-string types not listed above, such as Double, give false.
                    result = target.toString().length() != 0;
                }
            }
        }
        return result;
    }

    @Nullable
    public static final Date toDate(Object o) {
        // Returns null for null input, for types without a branch such as Integer, and for a
        // string whose parse throws.
        Date date = null;
        if (o != null) {
            if (o instanceof Date) {
                date = (Date) o;
            } else if (o instanceof java.sql.Date) {
                date = (Date) o;
            } else if (o instanceof Long) {
                // A Long is read as epoch milliseconds.
                date = new Date((Long) o);
            } else if (o instanceof String) {
                try {
                    // 纯数字字符串按毫秒时间戳处理
                    if (StringUtil.isNumeric(o)) {
                        date = new Date((long) TypeConvertor.toLong(o));
                    } else {
                        date = DateUtil.getDate((String) o, null);
                    }
                } catch (Exception e) {
                    // An exception from either branch is logged and swallowed, which leaves date
                    // null. Callers therefore check the result for null instead of catching.
                    LogUtils.printStackTrace(e);
                }
            }
        }
        return date;
    }

    public static Integer[] toIntegerArray(Object target) {
        if (target == null)
            return null;
        // Any object array, Integer[] included, is copied into a new array element by element.
        // Null elements become 0 through toInteger.
        if (target instanceof Object[]) {
            Object[] t = (Object[]) target;
            Integer[] v = new Integer[t.length];
            for (int i = 0; i < t.length; i++) {
                v[i] = toInteger(t[i]);
            }
            return v;
        } else if (target instanceof Integer[]) {
            return (Integer[]) target;
        } else if (target instanceof Integer) {
            Integer[] v = new Integer[1];
            v[0] = (Integer) target;
            return v;
        } else {
            // Primitive arrays are not Object[], so an int[] reaches this branch and gives null.
            return null;
        }
    }

    public static Long[] toLongArray(Object target) {
        if (target == null)
            return null;
        if (target instanceof Object[]) {
            Object[] t = (Object[]) target;
            Long[] v = new Long[t.length];
            for (int i = 0; i < t.length; i++) {
                // Each element goes through toLong, so a Date element becomes its epoch
                // milliseconds and a null element becomes 0.
                v[i] = toLong(t[i]);
            }
            return v;
        } else if (target instanceof Long[]) {
            return (Long[]) target;
        } else if (target instanceof Long) {
            Long[] v = new Long[1];
            v[0] = (Long) target;
            return v;
        } else {
            // A long[] is not an Object[] and so gives null, as does an Integer.
            return null;
        }
    }

}
