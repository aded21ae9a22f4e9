package com.vellelia.yeslibrary.meta.dataobject;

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
		systemTableDao.setPrimaryType(0);
		
		MetaTableCollection tableCollection = new MetaTableCollection(); 
		systemTableDao.setCaption("");
		// This must be set before the first createTable, since createTable adds through
		// dataObject.getTableCollection().
		systemTableDao.setTableCollection(tableCollection);
		
		// SYS_IDSeed is keyed by SeedID. SYS_Sequence is keyed by NoPrefix, not by SequenceID.
		MetaTable Sys_IDSeed = createTable(systemTableDao, "SYS_IDSeed");
		addColumn(Sys_IDSeed, "SeedID", 1001, 0).setPrimaryKey(true);
		addColumn(Sys_IDSeed, "SeedMark", 1010, 0);
		addColumn(Sys_IDSeed, "Description", 1002, 255);
		addColumn(Sys_IDSeed, "CreateTime", 1003, 0);
		
		MetaTable Sys_Sequence = createTable(systemTableDao, "SYS_Sequence");
		addColumn(Sys_Sequence, "SequenceID", 1001, 0);
		addColumn(Sys_Sequence, "NoPrefix", 1002, 100).setPrimaryKey(true);
		
		MetaTable USER_Attachment = createTable(systemTableDao, "USER_Attachment");
		addColumn(USER_Attachment, "OID", 1010, 0); 
		addColumn(USER_Attachment, "SOID", 1010, 0);
		addColumn(USER_Attachment, "UploadTime", 1004, 0);
		addColumn(USER_Attachment, "UploadOperator", 1010, 0);
		addColumn(USER_Attachment, "Path", 1002, 150);
		addColumn(USER_Attachment, "Name", 1002, 150);
		
		MetaTable SYS_RoleEntryRights = createTable(systemTableDao, "SYS_RoleEntryRights");
		addColumn(SYS_RoleEntryRights, "RoleID", 1010, 0); 
		addColumn(SYS_RoleEntryRights, "EntryKey", 1002, 512);
		addColumn(SYS_RoleEntryRights, "HasRights", 1001, 0);
		// The index key is the prefix followed directly by the column name, with no separator. The
		// new collection replaces the table's own index collection.
		MetaIndex index = new MetaIndex();
		MetaIndexCollection indexCollection = new MetaIndexCollection();
		index.setColumns("RoleID");
		index.setKey(SYS_RoleEntryRights.getIndexPrefix4Create()+"RoleID");
		indexCollection.add(index);
		SYS_RoleEntryRights.setIndexCollection(indexCollection);
		
		MetaTable SYS_OperatorEntryRights = createTable(systemTableDao, "SYS_OperatorEntryRights");
		addColumn(SYS_OperatorEntryRights, "OperatorID", 1010, 0); 
		addColumn(SYS_OperatorEntryRights, "EntryKey", 1002, 512);
		addColumn(SYS_OperatorEntryRights, "HasRights", 1001, 0);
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
		addColumn(SYS_RoleOptRights, "RoleID", 1010, 0).setPrimaryKey(true); 
		addColumn(SYS_RoleOptRights, "FormKey", 1002, 64).setPrimaryKey(true);
		addColumn(SYS_RoleOptRights, "OptKey", 1002, 64).setPrimaryKey(true);
		addColumn(SYS_RoleOptRights, "HasRights", 1001, 0); 
		
		MetaTable SYS_OperatorOptRights = createTable(systemTableDao, "SYS_OperatorOptRights");
		addColumn(SYS_OperatorOptRights, "OperatorID", 1010, 0).setPrimaryKey(true); 
		addColumn(SYS_OperatorOptRights, "FormKey", 1002, 64).setPrimaryKey(true);
		addColumn(SYS_OperatorOptRights, "OptKey", 1002, 64).setPrimaryKey(true);
		addColumn(SYS_OperatorOptRights, "HasRights", 1001, 0); 
		
		MetaTable SYS_RoleFieldRights = createTable(systemTableDao, "SYS_RoleFieldRights");
		addColumn(SYS_RoleFieldRights, "RoleID", 1010, 0).setPrimaryKey(true); 
		addColumn(SYS_RoleFieldRights, "FormKey", 1002, 64).setPrimaryKey(true);
		addColumn(SYS_RoleFieldRights, "FieldKey", 1002, 64).setPrimaryKey(true);
		addColumn(SYS_RoleFieldRights, "Visible", 1001, 0); 
		addColumn(SYS_RoleFieldRights, "Enable", 1001, 0); 
		addColumn(SYS_RoleFieldRights, "HasRights", 1001, 0); 
		
		MetaTable SYS_OperatorFieldRights = createTable(systemTableDao, "SYS_OperatorFieldRights");
		addColumn(SYS_OperatorFieldRights, "OperatorID", 1010, 0).setPrimaryKey(true); 
		addColumn(SYS_OperatorFieldRights, "FormKey", 1002, 64).setPrimaryKey(true);
		addColumn(SYS_OperatorFieldRights, "FieldKey", 1002, 64).setPrimaryKey(true);
		addColumn(SYS_OperatorFieldRights, "Visible", 1001, 0); 
		addColumn(SYS_OperatorFieldRights, "Enable", 1001, 0); 
		addColumn(SYS_OperatorFieldRights, "HasRights", 1001, 0); 
		
		MetaTable SYS_RoleFormRights = createTable(systemTableDao, "SYS_RoleFormRights");
		addColumn(SYS_RoleFormRights, "RoleID", 1010, 0);
		addColumn(SYS_RoleFormRights, "FormKey", 1002, 64);
		addColumn(SYS_RoleFormRights, "HasRights", 1001, 0);
		
		MetaTable SYS_OperatorFormRights = createTable(systemTableDao, "SYS_OperatorFormRights");
		addColumn(SYS_OperatorFormRights, "OperatorID", 1010, 0);
		addColumn(SYS_OperatorFormRights, "FormKey", 1002, 64);
		addColumn(SYS_OperatorFormRights, "HasRights", 1001, 0);
		
		MetaTable SYS_Para =  createTable(systemTableDao, "SYS_Para");
		addColumn(SYS_Para, "ParaKey", 1002, 50);
		addColumn(SYS_Para, "ParaValue", 1002, 1024);
		addColumn(SYS_Para, "ParaVer", 1001, 0);
		
		MetaTable SYS_SessionLog =  createTable(systemTableDao, "SYS_SessionLog");
		addColumn(SYS_SessionLog, "OID", 1010, 0);
		addColumn(SYS_SessionLog, "ClientID", 1002, 50);
		addColumn(SYS_SessionLog, "Operator", 1010, 0);
		addColumn(SYS_SessionLog, "Happentime", 1004, 0);
		addColumn(SYS_SessionLog, "Flag", 1001, 0);
		addColumn(SYS_SessionLog, "IP", 1002, 50);
		addColumn(SYS_SessionLog, "Session_Mode", 1001, 0);
		addColumn(SYS_SessionLog, "Host", 1002, 50);
		addColumn(SYS_SessionLog, "Port", 1002, 50);
		addColumn(SYS_SessionLog, "Notes", 1002, 100);
		
		MetaTable SYS_OperatorCertificate = createTable(systemTableDao, "SYS_OperatorCertificate");
		addColumn(SYS_OperatorCertificate, "OID", 1010, 0);
		addColumn(SYS_OperatorCertificate, "OperatorID", 1010, 0);
		addColumn(SYS_OperatorCertificate, "Fingerprint", 1002, 1024);
		addColumn(SYS_OperatorCertificate, "ClientName", 1002, 255);
		addColumn(SYS_OperatorCertificate, "Alias", 1002, 100);
		addColumn(SYS_OperatorCertificate, "PublicKey", 1002, 1024);
		addColumn(SYS_OperatorCertificate, "PrivateKey", 1002, 1024);
		addColumn(SYS_OperatorCertificate, "StartTime", 1004, 0);
		addColumn(SYS_OperatorCertificate, "EndTime", 1004, 0);
		addColumn(SYS_OperatorCertificate, "UpdateTime", 1004, 0);
		addColumn(SYS_OperatorCertificate, "Flag", 1001, 0);
		
		MetaTable SYS_OperateFingerprintCheck = createTable(systemTableDao, "SYS_OperateFingerprintCheck");
		addColumn(SYS_OperateFingerprintCheck, "OID", 1010, 0);
		addColumn(SYS_OperateFingerprintCheck, "OperatorID", 1010, 0);
		addColumn(SYS_OperateFingerprintCheck, "MetaKey", 1002, 128);
		addColumn(SYS_OperateFingerprintCheck, "CmdKey", 1002, 100);
		
		MetaTable SYS_RelationDataObject = createTable(systemTableDao, "SYS_RelationDataObject");
		addColumn(SYS_RelationDataObject, "OperatorID", 1010, 0);
		addColumn(SYS_RelationDataObject, "OperationType", 1001, 0);
		addColumn(SYS_RelationDataObject, "DataObjectKey", 1002, 255);
		
		MetaTable SYS_RelationScript = createTable(systemTableDao, "SYS_RelationScript");
		addColumn(SYS_RelationScript, "OperatorID", 1010, 0);
		addColumn(SYS_RelationScript, "FormKey", 1002, 255);
		addColumn(SYS_RelationScript, "ScriptName", 1002, 255);
		
		MetaTable SYS_RelationService = createTable(systemTableDao, "SYS_RelationService");
		addColumn(SYS_RelationService, "OperatorID", 1010, 0);
		addColumn(SYS_RelationService, "ServiceName", 1002, 255);
		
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
		table.setDBTableName("");
		table.setFilter(null);
		table.setSourceType(0);
		table.setTableMode(1);
		return dataObject.getTableCollection().add(table);
	}

	/**
	 * Returns the column so the caller can chain setPrimaryKey. Length is passed as 0 for every
	 * type other than 1002 here. Caption, default value, description and DB column name are set to
	 * empty.
	 */
	private static MetaColumn addColumn(MetaTable table, String key, int dataType, int length) {
		MetaColumn column = new MetaColumn();
		column.setKey(key);
		column.setCaption("");
		column.setDefaultValue("");
		column.setDescription("");
		column.setDBColumnName("");
		column.setDataType(dataType);
		column.setLength(length);
		table.add(column);
		return column;
	}
}
