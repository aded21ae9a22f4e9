/*
 * Creates an object from a fully qualified class name and converts a value to a requested target
 * class, handing number and string conversion to TypeConvertor.
 */
package com.vellelia.yeslibrary.common.util;

import java.math.BigDecimal;
import java.util.Date;

public class ReflectUtil {
    /**
     * 通过className来获取对象
     * @param className 需要获取对象的class的完全限定名
     * @return 获取的对象
     * @throws ClassNotFoundException 异常
     * @throws InstantiationException 异常
     * @throws IllegalAccessException 异常
     */
    public static Object newInstance (String className) throws ClassNotFoundException, InstantiationException, IllegalAccessException{
        Object instance = null;
        // Class.forName loads and initializes the class; newInstance then needs an accessible
        // no-argument constructor, or InstantiationException or IllegalAccessException is thrown.
        Class<?> c = Class.forName(className);
        instance = c.newInstance();
        return instance;
    }

    /**
     * Each primitive class and its wrapper share one converter, so int.class and Integer.class
     * give the same result; a class not listed, such as Boolean, returns the value unchanged.
     */
    public static Object transParameter (Class<?> cl, Object value) {
        Object newValue = value;

        if (cl == int.class){
            newValue = TypeConvertor.toInteger(value);
        } else if (cl ==Integer.class) {
            newValue = TypeConvertor.toInteger(value);
        } else if (cl ==long.class) {
            newValue = TypeConvertor.toLong(value);
        } else if (cl == Long.class) {
            newValue = TypeConvertor.toLong(value);
        } else if (cl ==float.class) {
            newValue = TypeConvertor.toFloat(value);
        } else if (cl ==Float.class) {
            newValue = TypeConvertor.toFloat(value);
        } else if (cl ==double.class) {
            newValue = TypeConvertor.toDouble(value);
        } else if (cl ==Double.class) {
            newValue = TypeConvertor.toDouble(value);
        } else if (cl ==String.class) {
            newValue = TypeConvertor.toString(value);
        } else if (cl ==BigDecimal.class) {
            newValue = TypeConvertor.toBigDecimal(value);
        } else if (cl ==Date.class) {
            // Dates are not converted: a non-Date value throws ClassCastException, and null passes
            // through.
            newValue = (Date)value;
        }
        return newValue;
    }

}
