/*
 * Collects public static final String constants whose values are literal keys such as
 * "DataObjectKey", "Map" or "Condition". The class has no state or behaviour, so code can refer to
 * these literals by constant name instead of repeating the text.
 */
package com.vellelia.yeslibrary.meta.relation;

public class MetaRelationConstants {
	public static final String RELATION_DATAOBJECTKEY = "DataObjectKey";
	public static final String RELATION_MAP = "Map";
	public static final String RELATION_CONDITION = "Condition";
	public static final String RELATION_RELATIONKEY = "RelationKey";
	public static final String RELATION_IDSEED = "IDSeed";
	public static final String RELATION_OBJECTKEY = "ObjectKey";
	public static final String RELATION_TABLEKEY = "TableKey";
	public static final String RELATION_COLUMNKEY = "ColumnKey";
    public static final String RELATION_FILTER = "Filter";	
    public static final String RELATION_PARASINDEX = "ParasIndex";
	public static final String RELATION_X = "X";
	public static final String RELATION_Y = "Y";
	public static final String RELATION_ID = "ID";
	public static final String RELATION_FORMKEY = "FormKey";
	/**
	 * The value starts with a lowercase "tgt", and String comparison is case-sensitive, so text
	 * compared with it must use this exact casing.
	 */
	public static final String RELATION_TGTNODEID = "tgtnodeID";
	public static final String RELATION_TARGETKEY = "TargetKey";
	public static final String RELATION_ERROR_INFO = "ErrorInfo";
	public static final String RELATION_OPERATION = "Operation";
	public static final String RELATION_NEXTCOLUMN = "NextColumn";
	/**
	 * The value is compared exactly as written, so any text it is matched against must use the
	 * same spelling.
	 */
	public static final String RELATION_EXPLANDSQL = "ExplandSQL";
	public static final String RELATION_NAME = "Name";
	public static final String RELATION_DATACACHE = "DataCache";
	
	/**
	 * Unlike the constants above, this name has no RELATION_ prefix, though it is declared in the
	 * same class.
	 */
	public static final String BLACKLIST  = "Blacklist";
}
