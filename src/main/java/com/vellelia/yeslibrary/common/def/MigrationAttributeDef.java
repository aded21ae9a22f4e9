/*
 * Holds three string suffix constants for migration attribute names.
 */
package com.vellelia.yeslibrary.common.def;

public class MigrationAttributeDef {
	public final static String POINT_POSTFIX="_LP";
	public final static String BEGIN_BALABCE_POSTFIX = "_begin";
	public final static String END_BALABCE_POSTFIX = "_end";
}
