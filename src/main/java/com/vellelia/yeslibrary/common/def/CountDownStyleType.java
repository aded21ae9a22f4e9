/*
 * Converts between the integer codes and text names of two countdown styles; format and parse undo
 * each other for codes 0 and 1, with name matching ignoring case.
 */
package com.vellelia.yeslibrary.common.def;

public class CountDownStyleType
{
	public final static int RECTANGLE = 0;

	public final static String STR_RECTANGLE = "Rectangle";

	public final static int CIRCLE = 1;

	public final static String STR_CIRCLE = "Circle";

	public static String format(int type)
	{
		// Stays null for any code other than 0 or 1.
		String s = null;

		switch (type)
		{
		case RECTANGLE:
			s = STR_RECTANGLE;
			break;

		case CIRCLE:
			s = STR_CIRCLE;
			break;
		}
		return s;
	}
	
	public static int parse(String s)
	{
		// Stays -1 when the string is null or matches neither name.
		int type = -1;

		if (STR_RECTANGLE.equalsIgnoreCase(s))
		{
			type = RECTANGLE;
		}
		else if (STR_CIRCLE.equalsIgnoreCase(s))
		{
			type = CIRCLE;
		}

		return type;
	}
}
