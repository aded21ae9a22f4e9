/*
 * Shared key names for the JSON forms of the dictionary classes, grouped by the class that reads
 * or writes them. Several constants share a value, such as "itemKey", "oid" and "key", so an
 * ItemData and an Item use the same field names for their identity. Keys are case-sensitive, so
 * "tablemode" and "tableMode" are different JSON keys.
 */
package com.vellelia.yeslibrary.common.struct.dict;

public class DictJSONConstants {
	public final static String DICT_ITEMKEY = "itemKey";
	public final static String DICT_ID_LIST = "id_list";

	public final static String ITEMDATA_ITEMKEY = "itemKey";
	public final static String ITEMDATA_OID = "oid";

	public final static String ITEM_ITEMKEY = "itemKey";
	public final static String ITEM_OID = "oid";
	public final static String ITEM_NODETYPE = "nodeType";
	public final static String ITEM_PARENTID = "parentID";
	public final static String ITEM_STATUS = "status";
	public final static String ITEM_ENABLE = "enable";
	public final static String ITEM_ITEMTABLES = "itemTables";
	public final static String ITEM_CAPTION = "caption";
	public final static String ITEM_MAINTABLEKEY = "mainTableKey";
	
	public final static String ITEMTABLE_KEY = "key";
	public final static String ITEMTABLE_ITEMKEY = "itemKey";
	public final static String ITEMTABLE_TABLEMODE = "tableMode";
	public final static String ITEMTABLE_ITEMROWS = "itemRows";
	
	public final static String ITEMTABLEMETADATA_KEY = "key";
	public final static String ITEMTABLEMETADATA_TABLEMODE = "tablemode";
	public final static String ITEMTABLEMETADATA_TABLENAME = "tablename";
	public final static String ITEMTABLEMETADATA_COL_LIST = "col_list";
	public final static String ITEMTABLEMETADATA_DATATYPE_LIST = "datatype_list";
}
