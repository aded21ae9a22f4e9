package com.vellelia.yeslibrary.parser;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Picks the type in which the evaluator combines two operands. The codes follow
 * TypeConvertor.toJavaType: 1 integral (computed as long), 2 string, 3 date, 4 decimal, 6
 * boolean; -1 when no common type applies.
 */
public class TypeCheck {
	private static final int NONE = -1;
	private static final int INTEGRAL = 1;
	private static final int STRING = 2;
	private static final int DATE = 3;
	private static final int DECIMAL = 4;
	private static final int BOOLEAN = 6;

	private static boolean isIntegral(Object o) {
		return o instanceof Long || o instanceof Integer || o instanceof Short || o instanceof Byte;
	}

	private static boolean isDecimal(Object o) {
		return o instanceof BigDecimal || o instanceof Double || o instanceof Float;
	}

	/**
	 * For arithmetic: a string on either side gives string (so + concatenates), otherwise a
	 * decimal gives decimal and two integral values give integral. A null operand takes the type
	 * of the other; two nulls, booleans and dates give -1.
	 */
	public static int getCompatibleType(Object o1, Object o2) {
		if (o1 == null && o2 == null) {
			return NONE;
		}
		if (o1 instanceof String || o2 instanceof String) {
			return STRING;
		}
		if ((o1 == null || isIntegral(o1) || isDecimal(o1)) && (o2 == null || isIntegral(o2) || isDecimal(o2))) {
			return isDecimal(o1) || isDecimal(o2) ? DECIMAL : INTEGRAL;
		}
		return NONE;
	}

	private static int typeOf4Logic(Object o) {
		if (o instanceof Boolean) {
			return BOOLEAN;
		}
		if (o instanceof Date) {
			return DATE;
		}
		if (o instanceof String) {
			return STRING;
		}
		if (isDecimal(o)) {
			return DECIMAL;
		}
		if (isIntegral(o)) {
			return INTEGRAL;
		}
		return NONE;
	}

	/**
	 * For comparison: two nulls give -1 (the caller decides on them itself), one null gives the
	 * type of the other value, so a null string compares as "" and a null number as 0. Otherwise
	 * boolean before date before string before decimal before integral; any other pair gives -1.
	 */
	public static int getCompatibleType4Logic(Object o1, Object o2) {
		if (o1 == null && o2 == null) {
			return NONE;
		}
		int t1 = o1 == null ? NONE : typeOf4Logic(o1);
		int t2 = o2 == null ? NONE : typeOf4Logic(o2);
		if (o1 == null) {
			return t2;
		}
		if (o2 == null) {
			return t1;
		}
		if (t1 == NONE || t2 == NONE) {
			return NONE;
		}
		if (t1 == BOOLEAN || t2 == BOOLEAN) {
			return BOOLEAN;
		}
		if (t1 == DATE || t2 == DATE) {
			return DATE;
		}
		if (t1 == STRING || t2 == STRING) {
			return STRING;
		}
		if (t1 == DECIMAL || t2 == DECIMAL) {
			return DECIMAL;
		}
		return INTEGRAL;
	}
}
