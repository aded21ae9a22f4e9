/*
 * Turns a data object's table metadata into schema table descriptions for the database.
 * getSchemeTableList chooses which tables to build from the object's secondary type and calls the
 * static builders in a fixed order. Ordinary and migration tables copy persisted, visible columns
 * and add generated indexes and a Slock column. History tables copy the columns and add version
 * columns. Dictionary types also get two fixed rights tables named after the main table. The
 * shared period helper inserts begin and end columns for both ordinary and history tables.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.def.DataSplitType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.schema.MetaIndex;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;
import com.vellelia.yeslibrary.meta.schema.MetaSchemaColumn;
import com.vellelia.yeslibrary.meta.schema.MetaSchemaColumnCollection;
import com.vellelia.yeslibrary.meta.schema.MetaSchemaTable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class SchemaCreator {

	/**
	 * Supplies the secondary type, the main table, the table collection, the history settings and
	 * the migration last-point table. It is set only by the constructor.
	 */
	private MetaDataObject dataObject = null;

	public SchemaCreator(MetaDataObject dataObject) {
		this.dataObject = dataObject;
	}

	/**
	 * The result order is fixed: each persisted table, then its history table if history is
	 * supported, then the RR and OR tables (types DICT and CHAINDICT only). Type MIGRATION instead
	 * returns just the main table and the migration last-point table.
	 */
	public ArrayList<MetaSchemaTable> getSchemeTableList() {
		int secondaryType = dataObject.getSecondaryType();
		ArrayList<MetaSchemaTable> tableList = new ArrayList<MetaSchemaTable>();
		MetaTable mainTable = dataObject.getMainTable();

		// Under type MIGRATION a missing main table gives an empty list, even if a migration
		// last-point table exists. Both tables are built in migration mode, so each needs a group
		// column or a MetaException is thrown.
		if (secondaryType == DataObjectSecondaryType.MIGRATION) {
			if (null != mainTable) {
				tableList.add(newSchemeTable(mainTable, true, false));
				MetaTable tempTabple = dataObject.getMigrationLastPointTable();
				if (null != tempTabple) {
					tableList.add(newSchemeTable(tempTabple, true, false));
				}
			}
			return tableList;
		}
		// 如果单据模板支持历史版本功能，则创建历史表
		boolean hisTable = dataObject.getHistory() != null && dataObject.getHistory().isSupport();
		boolean uniqueSOID = (secondaryType == DataObjectSecondaryType.NORMAL); // 此类型下主表的SOID列上创建唯一索引
		// Tables are emitted in collection order, and a table that is not persisted yields neither
		// a schema table nor a history table.
		for (MetaTable table : dataObject.getTableCollection()) {
			if (table.isPersist()) {
				// The SOID index is unique only for the main table under type NORMAL. The tables
				// are matched by reference, not by key.
				tableList.add(newSchemeTable(table, false, uniqueSOID && (mainTable == table)));
				// Each history table directly follows its source table in the result.
				if (hisTable) {
					tableList.add(newHistoryTable(table));
				}
			}
		}

		// 类型为3或5时，为主表自动创建RR表和OR表
		if (secondaryType == DataObjectSecondaryType.DICT || secondaryType == DataObjectSecondaryType.CHAINDICT) {
			MetaTable mainMetaTable = dataObject.getMainTable();	
			// Without a main table, neither the RR table nor the OR table is added.
			if (mainMetaTable != null) {
				tableList.add(newRRTable(mainMetaTable));		// 自动创建RR表
				tableList.add(newORTable(mainMetaTable));		// 自动创建OR表
			}
		}

		return tableList;
	}

	// 根据普通表模板建立表结构
	static MetaSchemaTable newSchemeTable(MetaTable metaTable, boolean migration, boolean uniqueSOID) {
		// The schema table takes the bound database table name as its key, so two meta tables
		// bound to one database table give two schema tables with the same key.
		MetaSchemaTable table = new MetaSchemaTable();
		table.setKey(metaTable.getBindingDBTableName());
		table.setPrimaryKey(metaTable.getPrimaryKey());
		table.setCaption(metaTable.getCaption());
		MetaSchemaColumnCollection columnCollection = table.getColumnCollection();
		MetaIndexCollection schemaIndexCollection = table.getIndexCollection();
		MetaIndexCollection indexCollection = metaTable.getIndexCollection();
		
		// Indexes declared on the meta table are added first, so the generated SOID, source and
		// migration indexes follow them.
		if (indexCollection != null && indexCollection.size() > 0) {
			for (MetaIndex index : indexCollection) {
				schemaIndexCollection.add(index);
			}
		} 
		
		// The prefix starts every generated index key: a prefix P gives P_SOID, P_SRCO, P_SRCS and
		// P_MIGR.
		String indexPrefix = metaTable.getIndexPrefix4Create();
		ArrayList<String> migrationList= new ArrayList<String>();
		MetaSchemaColumn OIDColumn = null;
		boolean existPK = false; // 判断主键是否存在
		Iterator<MetaColumn> it = metaTable.iterator();
		while (it.hasNext()) {
			MetaColumn column = it.next();
			if (column.isHidden() || !column.isPersist()) {
				continue; // 隐藏列或不持久化的列不参与构建表结构
			}
			MetaSchemaColumn schemaColumn = new MetaSchemaColumn();
			schemaColumn.setKey(column.getBindingDBColumnName());
			schemaColumn.setCaption(column.getCaption());
			schemaColumn.setDataType(column.getDataType());
			schemaColumn.setPrecision(column.getPrecision());
			schemaColumn.setScale(column.getScale());
			schemaColumn.setLength(column.getLength());
			schemaColumn.setPK(column.isPrimaryKey());
			if (column.isPrimaryKey() == true) {
				existPK = true;
			}
			// The OID column is found by its meta key, compared case-insensitively, not by its
			// database name. If several match, the last one wins.
			if ("OID".equalsIgnoreCase(column.getKey()) == true) {
				OIDColumn = schemaColumn;
			}
			columnCollection.add(schemaColumn);

			// Split type Period puts two extra columns right after the column. For example, Amount
			// gives Amount, Amount_begin, Amount_end.
			if (column.getSplitType() == DataSplitType.Period) {
				addPeriodColumn(columnCollection, column);
			}
			if (column.isGroup()) { // 分组列加入迁移索引
				migrationList.add(column.getBindingDBColumnName());
			}
		}
		
		// If no column is flagged as primary key, the OID column becomes the primary key. If there
		// is no OID column either, no column is marked as primary key.
		if (existPK == false) {
			if (OIDColumn != null) {
				OIDColumn.setPK(true);
			}
		}
		
		MetaColumn SOID = metaTable.getSOIDColumn();
		// Migration tables get no SOID index. Elsewhere the index is unique only when the caller
		// asks for it, which getSchemeTableList does only for the main table under NORMAL.
		if (!migration && SOID != null) {
			MetaIndex index = new MetaIndex();
			index.setUnique(uniqueSOID);
			index.setKey(indexPrefix+ "_SOID");
			index.setColumns(SOID.getBindingDBColumnName());
			schemaIndexCollection.add(index);
		}
		
		// The source OID and source SOID indexes are added in every mode, including migration, and
		// their unique flag is never set here.
		MetaColumn SrcOID = metaTable.getSrcOIDColumn();
		if (SrcOID != null) {
			MetaIndex index = new MetaIndex();
			index.setKey(indexPrefix+ "_SRCO");
			index.setColumns(SrcOID.getBindingDBColumnName());
			schemaIndexCollection.add(index);
		}
		
		MetaColumn SrcSOID = metaTable.getSrcSOIDColumn();
		if (SrcSOID != null) {
			MetaIndex index = new MetaIndex();
			index.setKey(indexPrefix+ "_SRCS");
			index.setColumns(SrcSOID.getBindingDBColumnName());
			schemaIndexCollection.add(index);
		}
		
		// Group columns, in column order, form one unique index. For example, group columns A and
		// B give the columns "A,B" under P_MIGR. If there is no group column, the build throws
		// instead of returning a table.
		if (migration) {
			if (migrationList.isEmpty()) {
				throw new MetaException(MetaException.MIGRATION_GROUP_NOT_DEFINED, new ErrorInfo(R.string.MigrationGroupNotDefined,Arrays.asList(metaTable.getKey())));
			}
			MetaIndex index = new MetaIndex();
			index.setKey(indexPrefix + "_MIGR");
			StringBuffer sb = new StringBuffer(migrationList.get(0));
			for (int i = 1; i < migrationList.size(); ++i) {
				sb.append(",");
				sb.append(migrationList.get(i));
			}
			index.setColumns(sb.toString());
			index.setUnique(true);
			schemaIndexCollection.add(index);
		}
	
		// Slock is always the last column, after every metadata column and its period columns, and
		// it has no caption.
		MetaSchemaColumn slockColumn = new MetaSchemaColumn();
		slockColumn.setKey("Slock");
		slockColumn.setDataType(DataType.INT);
		columnCollection.add(slockColumn);
		
		return table;
	}

	// 根据普通表模板建立历史表
	static MetaSchemaTable newHistoryTable(MetaTable metaTable) {
		MetaSchemaTable table = new MetaSchemaTable();
		String hisTableName = metaTable.getHistoryTableName();
		table.setKey(hisTableName);
		String primaryKey = metaTable.getPrimaryKey();
		// A null or empty primary key name leaves the history table's primary key unset.
		// Otherwise, for example, PK_T becomes PK_T_HIS.
		if (null != primaryKey && !primaryKey.isEmpty()) {
			table.setPrimaryKey(primaryKey + "_HIS");
		}
		table.setCaption(metaTable.getCaption());
		MetaSchemaColumnCollection columnCollection = table.getColumnCollection();
		MetaIndexCollection indexCollection = table.getIndexCollection();
		String tableKey = table.getKey();
		int length = tableKey.length();
		// Only the last 15 characters of the history table name are kept. For example,
		// T_ORDER_DETAIL_HISTORY (22 characters) gives _DETAIL_HISTORY, and the index key below
		// becomes I__DETAIL_HISTORY_SOID_HVER.
		String indexPrefix = length > 15 ? tableKey.substring(length - 15) : tableKey;
		
		// Unlike newSchemeTable, this loop keeps hidden and non-persisted columns and flags no
		// column as primary key. The VERID test reads getDBColumnName, while the column key uses
		// getBindingDBColumnName.
		Iterator<MetaColumn> it = metaTable.iterator();
		while (it.hasNext()) {
			MetaColumn column = it.next();
			// 历史表不包含VERID列
			if ("VERID".equalsIgnoreCase(column.getDBColumnName())) {
				continue;
			}
			MetaSchemaColumn schemaColumn = new MetaSchemaColumn();
			schemaColumn.setKey(column.getBindingDBColumnName());
			schemaColumn.setCaption(column.getCaption());
			schemaColumn.setDataType(column.getDataType());
			schemaColumn.setPrecision(column.getPrecision());
			schemaColumn.setScale(column.getScale());
			schemaColumn.setLength(column.getLength());
			columnCollection.add(schemaColumn);
			if (column.getSplitType() == DataSplitType.Period) {
				addPeriodColumn(columnCollection, column);
			}
		}
		
		// Three INT columns always follow the copied columns, in this order: Slock, HVER, then
		// HVERM.
		MetaSchemaColumn slockColumn = new MetaSchemaColumn();
		slockColumn.setKey("Slock");
		slockColumn.setDataType(DataType.INT);
		columnCollection.add(slockColumn);
		
		MetaSchemaColumn verColumn = new MetaSchemaColumn();
		verColumn.setKey("HVER");
		verColumn.setDataType(DataType.INT);
		columnCollection.add(verColumn);
		
		MetaSchemaColumn verColumn4m = new MetaSchemaColumn();
		verColumn4m.setKey("HVERM");			//Master级版本号
		verColumn4m.setDataType(DataType.INT);
		columnCollection.add(verColumn4m);
		
		MetaColumn SOIDColumn = metaTable.getSOIDColumn();
		// The index covers the SOID column followed by HVER, and its unique flag is never set. Its
		// key uses the I_ form and the 15-character tail, not getIndexPrefix4Create.
		if(SOIDColumn!=null){
			MetaIndex index = new MetaIndex();
			index.setKey("I_"+indexPrefix + "_SOID_HVER");
			index.setColumns(SOIDColumn.getBindingDBColumnName() + ",HVER");
			indexCollection.add(index);
		}
		return table;
	}

	/**
	 * Appends two columns that copy the source column's type, precision, scale and length, with
	 * the suffixes _begin and _end and the caption suffixes _期初 and _期末. Callers invoke it right
	 * after adding the source column, so the pair sits directly after it.
	 */
	static void addPeriodColumn(MetaSchemaColumnCollection columnCollection, MetaColumn column) {
		MetaSchemaColumn schemaColumn = new MetaSchemaColumn();
		schemaColumn.setKey(column.getBindingDBColumnName() + "_begin");
		schemaColumn.setCaption(column.getCaption() + "_期初");
		schemaColumn.setDataType(column.getDataType());
		schemaColumn.setPrecision(column.getPrecision());
		schemaColumn.setScale(column.getScale());
		schemaColumn.setLength(column.getLength());
		columnCollection.add(schemaColumn);
		schemaColumn = new MetaSchemaColumn();
		schemaColumn.setKey(column.getBindingDBColumnName() + "_end");
		schemaColumn.setCaption(column.getCaption() + "_期末");
		schemaColumn.setDataType(column.getDataType());
		schemaColumn.setPrecision(column.getPrecision());
		schemaColumn.setScale(column.getScale());
		schemaColumn.setLength(column.getLength());
		columnCollection.add(schemaColumn);
	}
	
	/**
	 * Builds the RR table from the main table's bound name plus _RR, so T_DICT gives T_DICT_RR.
	 * RoleID and DictID are both flagged as primary key, FormKey is VARCHAR(128) and HasRights is
	 * INT. The table gets a new column collection of its own and receives no Slock column and no
	 * indexes.
	 */
	static MetaSchemaTable newRRTable(MetaTable metaTable){
		String rrTableName = metaTable.getBindingDBTableName() + "_RR";
		MetaSchemaTable rrTable = new MetaSchemaTable();
		rrTable.setKey(rrTableName);
		String primaryKey = metaTable.getPrimaryKey();
		if (null != primaryKey && !primaryKey.isEmpty()) {
			rrTable.setPrimaryKey(primaryKey + "_RR");
		}
		
		MetaSchemaColumnCollection rrColumnCollection = new MetaSchemaColumnCollection();
		rrTable.setColumnCollection(rrColumnCollection);		
		MetaSchemaColumn column = new MetaSchemaColumn();
		column.setKey("RoleID");
		column.setDataType(DataType.LONG);
		column.setPK(true);
		rrColumnCollection.add(column);
		
		column = new MetaSchemaColumn();
		column.setKey("FormKey");
		column.setDataType(DataType.VARCHAR);
		column.setLength(128);
		rrColumnCollection.add(column);
			
		column = new MetaSchemaColumn();
		column.setKey("DictID");
		column.setDataType(DataType.LONG);
		column.setPK(true);
		rrColumnCollection.add(column);
		
		column = new MetaSchemaColumn();
		column.setKey("HasRights");
		column.setDataType(DataType.INT);
		rrColumnCollection.add(column);

		return rrTable;
	}
	
	/**
	 * Mirrors newRRTable with OperatorID in place of RoleID and _OR suffixes for the table and
	 * primary key names. The primary key name is set only when the main table has a non-empty one.
	 */
	static MetaSchemaTable newORTable(MetaTable metaTable){
		String orTableName = metaTable.getBindingDBTableName() + "_OR";
		MetaSchemaTable orTable = new MetaSchemaTable();
		orTable.setKey(orTableName);
		String primaryKey = metaTable.getPrimaryKey();
		if (null != primaryKey && !primaryKey.isEmpty()) {
			orTable.setPrimaryKey(primaryKey + "_OR");
		}
		
		MetaSchemaColumnCollection orColumnCollection = new MetaSchemaColumnCollection();
		orTable.setColumnCollection(orColumnCollection);
		
		MetaSchemaColumn column = new MetaSchemaColumn();
		column.setKey("OperatorID");
		column.setDataType(DataType.LONG);
		column.setPK(true);
		orColumnCollection.add(column);
		
		column = new MetaSchemaColumn();
		column.setKey("FormKey");
		column.setDataType(DataType.VARCHAR);
		column.setLength(128);
		orColumnCollection.add(column);
			
		column = new MetaSchemaColumn();
		column.setKey("DictID");
		column.setDataType(DataType.LONG);
		column.setPK(true);
		orColumnCollection.add(column);
		
		column = new MetaSchemaColumn();
		column.setKey("HasRights");
		column.setDataType(DataType.INT);
		orColumnCollection.add(column);
		
		return orTable;
	}
}
