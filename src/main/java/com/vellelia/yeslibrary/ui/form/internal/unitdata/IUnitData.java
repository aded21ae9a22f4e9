/*
 * Declares a typed value holder with change tracking. setValue reports whether the stored value
 * changed and keeps the replaced one for getOldValue, and getType returns one of the codes below.
 */
package com.vellelia.yeslibrary.ui.form.internal.unitdata;

@SuppressWarnings("rawtypes")
public interface IUnitData<T> {

	/**
	 * Type codes returned by getType, one per implementation; in expressions these names resolve
	 * to the constants, not the wrapper classes.
	 */
	public static final int Boolean = 1;
	public static final int Date = 2;
	public static final int Dict = 3;
	public static final int MultiDict = 4;
	public static final int Num = 5;
	public static final int Str = 6;
	public static final int Any = 7;
	public static final int UTCDate = 8;
	public static final int Long = 9;
	public static final int Integer = 10;

	boolean setValue(Object data);

	T getValue();

	T getOldValue();

	void setCaption(String strCaption);

	String getCaption();

	public int compareTo(IUnitData dtTarget);

	boolean isNullValue();

	public int getType();

	public T convert(Object value);

}
