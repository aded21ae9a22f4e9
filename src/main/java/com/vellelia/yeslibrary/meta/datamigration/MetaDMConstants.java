/*
 * Holds string keys for data-migration settings. Most values are spelled like the matching
 * properties of the classes in this package, such as OpSign, IsNegtive, MapFormula, TargetTableKey
 * and RefFieldKey. A few constant names differ from their values, so match on the value.
 */
package com.vellelia.yeslibrary.meta.datamigration;

public class MetaDMConstants {
	public static final String SRC_DATAOBJECT_KEY = "SrcDataObjectKey"; 
	public static final String TGT_DATAOBJECT_KEY = "TgtDataObjectKey";
	public static final String TABLEKEY = "TableKey";
	public static final String FIELDKEY = "FieldKey";
	public static final String X = "X";
	public static final String Y = "Y";
	public static final String WIDTH = "Width";
	public static final String HEIGHT = "Height";
	/**
	 * The value here is "StatusFieldKey", which differs from the constant name.
	 */
	public static final String STATUSKEY = "StatusFieldKey";
	public static final String STATUSVALUE = "StatusValue";
	public static final String DM_CONDITION = "Condition";
	public static final String DM_HEAD_CONDITION = "HeadCondition";	
	/**
	 * The value is "MigrationUpdateStrategy", which differs from the constant name.
	 */
	public static final String UPDATE_STRATEGY = "MigrationUpdateStrategy";
	public static final String ISPRIMARY = "IsPrimary";
	public static final String TYPE = "Type";
	public static final String DEFINITION = "Definition";
	public static final String OP_SIGN = "OpSign";
	public static final String ISNEGTIVE = "IsNegtive";
	public static final String GROUPING_POLICY = "GroupingPolicy";
	public static final String DATE_GRANULARITY = "DateGranularity";
	public static final String PERIOD_VALUE = "PeriodValue";
	public static final String PERIOD_MAP_FORMULA = "MapFormula";
	
	public static final String TARGET_TABLE_KEY = "TargetTableKey";
	public static final String TARGET_FIELD_KEY = "TargetFieldKey";
	public static final String REF_FIELD_KEY = "RefFieldKey";
}
