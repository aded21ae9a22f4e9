/*
 * Builds in memory one data object, keyed "SystemTable", that describes a fixed set of system
 * tables: ID seeds, sequences, attachments, role and operator rights, parameters, session log,
 * certificates and relation records. getSystemTableDataObject creates the object and attaches an
 * empty table collection. It then calls createTable once per table, which registers the table in
 * that collection, and addColumn once per column, which appends the column to the table. Because
 * addColumn returns the column it added, key flags are set in place by chaining setPrimaryKey.
 * Only the two entry-rights tables get explicit indexes; the other tables declare keys, if any,
 * through column flags alone.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.schema.MetaIndex;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;

/**
 * 系统数据模型中定义的表
 */
public class SystemTableDataObjectCreater {
	/**
	 * Builds a new data object on every call; its tables and columns are added in this fixed
	 * order.
	 */
	public static final MetaDataObject getSystemTableDataObject() throws MetaException {
		MetaDataObject systemTableDao = new MetaDataObject();
		systemTableDao.setKey("SystemTable");
		// Only the primary type is set here; no secondary type is assigned in this method.
		systemTableDao.setPrimaryType(0);
		
		// The collection starts empty, and tables reach it only through createTable.
		MetaTableCollection tableCollection = new MetaTableCollection(); 
		systemTableDao.setCaption("");
		// This must be set before the first createTable, since createTable adds through
		// dataObject.getTableCollection().
		systemTableDao.setTableCollection(tableCollection);
		
		// SYS_IDSeed is keyed by SeedID. SYS_Sequence is keyed by NoPrefix, not by SequenceID.
		MetaTable Sys_IDSeed = createTable(systemTableDao, "SYS_IDSeed");
		// setPrimaryKey acts on the column object that addColumn already added to the table, so
		// the flag is on the stored column and no second add is needed.
		addColumn(Sys_IDSeed, "SeedID", DataType.INT, 0).setPrimaryKey(true);
		addColumn(Sys_IDSeed, "SeedMark", DataType.LONG, 0);
		addColumn(Sys_IDSeed, "Description", DataType.VARCHAR, 255);
		addColumn(Sys_IDSeed, "CreateTime", DataType.DATETIME, 0);
		
		MetaTable Sys_Sequence = createTable(systemTableDao, "SYS_Sequence");
		addColumn(Sys_Sequence, "SequenceID", DataType.INT, 0);
		addColumn(Sys_Sequence, "NoPrefix", DataType.VARCHAR, 100).setPrimaryKey(true);
		
		// No column here is flagged as key. If this table is passed to
		// SchemaCreator.newSchemeTable and its OID column is persisted, that OID column becomes
		// the primary key there, because no other persisted column is flagged.
		MetaTable USER_Attachment = createTable(systemTableDao, "USER_Attachment");
		addColumn(USER_Attachment, "OID", DataType.LONG, 0); 
		addColumn(USER_Attachment, "SOID", DataType.LONG, 0);
		addColumn(USER_Attachment, "UploadTime", DataType.DATE, 0);
		addColumn(USER_Attachment, "UploadOperator", DataType.LONG, 0);
		addColumn(USER_Attachment, "Path", DataType.VARCHAR, 150);
		addColumn(USER_Attachment, "Name", DataType.VARCHAR, 150);
		
		// This table declares no key column. The RoleID index built below is its only index, and
		// setUnique is never called on it.
		MetaTable SYS_RoleEntryRights = createTable(systemTableDao, "SYS_RoleEntryRights");
		addColumn(SYS_RoleEntryRights, "RoleID", DataType.LONG, 0); 
		addColumn(SYS_RoleEntryRights, "EntryKey", DataType.VARCHAR, 512);
		addColumn(SYS_RoleEntryRights, "HasRights", DataType.INT, 0);
		// The index key is the prefix followed directly by the column name, with no separator. The
		// new collection replaces the table's own index collection.
		MetaIndex index = new MetaIndex();
		MetaIndexCollection indexCollection = new MetaIndexCollection();
		index.setColumns("RoleID");
		// For example, if getIndexPrefix4Create returned "IX_", the index key would be
		// "IX_RoleID".
		index.setKey(SYS_RoleEntryRights.getIndexPrefix4Create()+"RoleID");
		indexCollection.add(index);
		SYS_RoleEntryRights.setIndexCollection(indexCollection);
		
		// This table mirrors SYS_RoleEntryRights, with OperatorID in place of RoleID; its index is
		// keyed on OperatorID in the same way.
		MetaTable SYS_OperatorEntryRights = createTable(systemTableDao, "SYS_OperatorEntryRights");
		addColumn(SYS_OperatorEntryRights, "OperatorID", DataType.LONG, 0); 
		addColumn(SYS_OperatorEntryRights, "EntryKey", DataType.VARCHAR, 512);
		addColumn(SYS_OperatorEntryRights, "HasRights", DataType.INT, 0);
		// New index and collection objects are made here, so the two entry-rights tables never
		// share one.
		index = new MetaIndex();
		indexCollection = new MetaIndexCollection();
		index.setColumns("OperatorID");
		index.setKey(SYS_OperatorEntryRights.getIndexPrefix4Create()+"OperatorID");
		indexCollection.add(index);
		SYS_OperatorEntryRights.setIndexCollection(indexCollection);
		
		MetaTable SYS_RoleOptRights = createTable(systemTableDao, "SYS_RoleOptRights");
		// Composite primary key of RoleID, FormKey and OptKey. The operator and field rights
		// tables below follow the same pattern.
		addColumn(SYS_RoleOptRights, "RoleID", DataType.LONG, 0).setPrimaryKey(true); 
		addColumn(SYS_RoleOptRights, "FormKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(SYS_RoleOptRights, "OptKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(SYS_RoleOptRights, "HasRights", DataType.INT, 0); 
		
		MetaTable SYS_OperatorOptRights = createTable(systemTableDao, "SYS_OperatorOptRights");
		addColumn(SYS_OperatorOptRights, "OperatorID", DataType.LONG, 0).setPrimaryKey(true); 
		addColumn(SYS_OperatorOptRights, "FormKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(SYS_OperatorOptRights, "OptKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(SYS_OperatorOptRights, "HasRights", DataType.INT, 0); 
		
		// Besides HasRights, the field rights tables carry Visible and Enable, each stored as INT.
		// They reuse the composite key pattern of RoleID or OperatorID, FormKey and FieldKey.
		MetaTable SYS_RoleFieldRights = createTable(systemTableDao, "SYS_RoleFieldRights");
		addColumn(SYS_RoleFieldRights, "RoleID", DataType.LONG, 0).setPrimaryKey(true); 
		addColumn(SYS_RoleFieldRights, "FormKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(SYS_RoleFieldRights, "FieldKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(SYS_RoleFieldRights, "Visible", DataType.INT, 0); 
		addColumn(SYS_RoleFieldRights, "Enable", DataType.INT, 0); 
		addColumn(SYS_RoleFieldRights, "HasRights", DataType.INT, 0); 
		
		MetaTable SYS_OperatorFieldRights = createTable(systemTableDao, "SYS_OperatorFieldRights");
		addColumn(SYS_OperatorFieldRights, "OperatorID", DataType.LONG, 0).setPrimaryKey(true); 
		addColumn(SYS_OperatorFieldRights, "FormKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(SYS_OperatorFieldRights, "FieldKey", DataType.VARCHAR, 64).setPrimaryKey(true);
		addColumn(SYS_OperatorFieldRights, "Visible", DataType.INT, 0); 
		addColumn(SYS_OperatorFieldRights, "Enable", DataType.INT, 0); 
		addColumn(SYS_OperatorFieldRights, "HasRights", DataType.INT, 0); 
		
		// Unlike the option and field rights tables, the two form rights tables flag no key column
		// and get no index. This metadata therefore does not stop a repeated pair of RoleID, or
		// OperatorID, and FormKey.
		MetaTable SYS_RoleFormRights = createTable(systemTableDao, "SYS_RoleFormRights");
		addColumn(SYS_RoleFormRights, "RoleID", DataType.LONG, 0);
		addColumn(SYS_RoleFormRights, "FormKey", DataType.VARCHAR, 64);
		addColumn(SYS_RoleFormRights, "HasRights", DataType.INT, 0);
		
		MetaTable SYS_OperatorFormRights = createTable(systemTableDao, "SYS_OperatorFormRights");
		addColumn(SYS_OperatorFormRights, "OperatorID", DataType.LONG, 0);
		addColumn(SYS_OperatorFormRights, "FormKey", DataType.VARCHAR, 64);
		addColumn(SYS_OperatorFormRights, "HasRights", DataType.INT, 0);
		
		// ParaKey is not flagged as a key, so SYS_Para has no primary key column in this metadata.
		MetaTable SYS_Para =  createTable(systemTableDao, "SYS_Para");
		addColumn(SYS_Para, "ParaKey", DataType.VARCHAR, 50);
		addColumn(SYS_Para, "ParaValue", DataType.VARCHAR, 1024);
		addColumn(SYS_Para, "ParaVer", DataType.INT, 0);
		
		// SYS_SessionLog, SYS_OperatorCertificate and SYS_OperateFingerprintCheck each begin with
		// an OID column but flag no key. As with USER_Attachment, OID can only become the key
		// later, in SchemaCreator.newSchemeTable.
		MetaTable SYS_SessionLog =  createTable(systemTableDao, "SYS_SessionLog");
		addColumn(SYS_SessionLog, "OID", DataType.LONG, 0);
		addColumn(SYS_SessionLog, "ClientID", DataType.VARCHAR, 50);
		addColumn(SYS_SessionLog, "Operator", DataType.LONG, 0);
		addColumn(SYS_SessionLog, "Happentime", DataType.DATE, 0);
		addColumn(SYS_SessionLog, "Flag", DataType.INT, 0);
		addColumn(SYS_SessionLog, "IP", DataType.VARCHAR, 50);
		addColumn(SYS_SessionLog, "Session_Mode", DataType.INT, 0);
		addColumn(SYS_SessionLog, "Host", DataType.VARCHAR, 50);
		addColumn(SYS_SessionLog, "Port", DataType.VARCHAR, 50);
		addColumn(SYS_SessionLog, "Notes", DataType.VARCHAR, 100);
		
		MetaTable SYS_OperatorCertificate = createTable(systemTableDao, "SYS_OperatorCertificate");
		addColumn(SYS_OperatorCertificate, "OID", DataType.LONG, 0);
		addColumn(SYS_OperatorCertificate, "OperatorID", DataType.LONG, 0);
		addColumn(SYS_OperatorCertificate, "Fingerprint", DataType.VARCHAR, 1024);
		addColumn(SYS_OperatorCertificate, "ClientName", DataType.VARCHAR, 255);
		addColumn(SYS_OperatorCertificate, "Alias", DataType.VARCHAR, 100);
		addColumn(SYS_OperatorCertificate, "PublicKey", DataType.VARCHAR, 1024);
		addColumn(SYS_OperatorCertificate, "PrivateKey", DataType.VARCHAR, 1024);
		addColumn(SYS_OperatorCertificate, "StartTime", DataType.DATE, 0);
		addColumn(SYS_OperatorCertificate, "EndTime", DataType.DATE, 0);
		addColumn(SYS_OperatorCertificate, "UpdateTime", DataType.DATE, 0);
		addColumn(SYS_OperatorCertificate, "Flag", DataType.INT, 0);
		
		MetaTable SYS_OperateFingerprintCheck = createTable(systemTableDao, "SYS_OperateFingerprintCheck");
		addColumn(SYS_OperateFingerprintCheck, "OID", DataType.LONG, 0);
		addColumn(SYS_OperateFingerprintCheck, "OperatorID", DataType.LONG, 0);
		addColumn(SYS_OperateFingerprintCheck, "MetaKey", DataType.VARCHAR, 128);
		addColumn(SYS_OperateFingerprintCheck, "CmdKey", DataType.VARCHAR, 100);
		
		// The three relation tables each pair an OperatorID with a data object key, a form and
		// script name, or a service name. None of them has a key column or an index.
		MetaTable SYS_RelationDataObject = createTable(systemTableDao, "SYS_RelationDataObject");
		addColumn(SYS_RelationDataObject, "OperatorID", DataType.LONG, 0);
		addColumn(SYS_RelationDataObject, "OperationType", DataType.INT, 0);
		addColumn(SYS_RelationDataObject, "DataObjectKey", DataType.VARCHAR, 255);
		
		MetaTable SYS_RelationScript = createTable(systemTableDao, "SYS_RelationScript");
		addColumn(SYS_RelationScript, "OperatorID", DataType.LONG, 0);
		addColumn(SYS_RelationScript, "FormKey", DataType.VARCHAR, 255);
		addColumn(SYS_RelationScript, "ScriptName", DataType.VARCHAR, 255);
		
		MetaTable SYS_RelationService = createTable(systemTableDao, "SYS_RelationService");
		addColumn(SYS_RelationService, "OperatorID", DataType.LONG, 0);
		addColumn(SYS_RelationService, "ServiceName", DataType.VARCHAR, 255);
		
		// Eighteen tables, each with a distinct key, have been created by this point, and each one
		// sits in the data object's table collection.
		return systemTableDao;
	}

	/**
	 * Returns the table registered in the data object's collection. Caption and DB table name are
	 * empty, source type is 0 and table mode is 1.
	 */
	private static MetaTable createTable(MetaDataObject dataObject, String key) {
		MetaTable table = new MetaTable();
		table.setKey(key);
		table.setCaption("");
		// The DB table name is left empty, so the key passed to this method is the only name given
		// to the table here.
		table.setDBTableName("");
		table.setFilter(null);
		table.setSourceType(0);
		table.setTableMode(1);
		// Callers keep the value returned by add rather than the local table, so later column
		// calls act on what the collection holds.
		return dataObject.getTableCollection().add(table);
	}

	/**
	 * Returns the column so the caller can chain setPrimaryKey. Length is passed as 0 for every
	 * type other than VARCHAR here. Caption, default value, description and DB column name are set
	 * to empty.
	 */
	private static MetaColumn addColumn(MetaTable table, String key, int dataType, int length) {
		MetaColumn column = new MetaColumn();
		column.setKey(key);
		column.setCaption("");
		column.setDefaultValue("");
		column.setDescription("");
		// The DB column name is empty for every column built here, so the column key is the only
		// name set.
		column.setDBColumnName("");
		column.setDataType(dataType);
		// The length is stored as given, with no check against the data type. For example,
		// EntryKey uses 512 and every INT or LONG column uses 0.
		column.setLength(length);
		table.add(column);
		return column;
	}
}
