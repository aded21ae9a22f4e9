/*
 * Holds a table's metadata: a keyed collection of its columns, plus single-valued children such as
 * the statement, filter, parameters, sources and indexes. createChildMetaObject fills these in as
 * child tags arrive. doPostProcess then records the well-known system columns by key and appends a
 * generated "_CF" column for each access-controlled column. initI18nColumn can append one copy of
 * each multi-language column per configured language. Names are derived from the binding DB table
 * name, which falls back to the key: the history table name and two index prefixes. Both prefixes
 * are cached on first use.
 */
package com.vellelia.yeslibrary.meta.dataobject;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaStatement;
import com.vellelia.yeslibrary.meta.factory.IMetaFactory;
import com.vellelia.yeslibrary.meta.schema.MetaIndexCollection;
import com.vellelia.yeslibrary.meta.solution.MetaLang;
import com.vellelia.yeslibrary.meta.solution.MetaLangConfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * A table is a keyed collection of its columns. The other child parts (filter, parameters,
 * sources, statement, indexes) are held in single fields.
 */
public class MetaTable extends GenericKeyCollectionWithKey<MetaColumn> {
    /**
     * Returns whatever setKey stored; it starts as the empty string, not null.
     */
    @Override
	public String getKey() {
		return this.key;
	}

    /**
     * This lists only the non-column child parts, in this fixed order. Any of them can still be
     * null if its tag never appeared.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> collection) {
    	addAll(collection, new Object[]{filter, this.parameterCollection, this.sourceCollection, this.statement, this.indexCollection});
    }

    @Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Only "Column" children are pre-processed and added here. Every other known tag replaces its
	 * single field, so a repeated tag keeps only the last one. Unknown tags return null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		
		if ("Column".equals(tagName)) {
			// A column is pre-processed and added to this keyed collection at once. The other
			// children are only created, stored in their field and handed back.
			resultMetaObject = new MetaColumn();
			resultMetaObject.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			this.add((MetaColumn)resultMetaObject);
		} else if ("ParameterCollection".equals(tagName)) {
			this.parameterCollection = new MetaParameterCollection();
			resultMetaObject = this.parameterCollection;
		} else if ("Statement".equals(tagName)) {
			this.statement = new MetaStatement();
			resultMetaObject = this.statement;
		} else if ("TableSourceCollection".equals(tagName)) {
			this.sourceCollection = new MetaTableSourceCollection();
			resultMetaObject = this.sourceCollection;
		} else if ("TableFilter".equals(tagName)) {
			filter = new MetaTableFilter();
			resultMetaObject = filter;
		} else if ("IndexCollection".equals(tagName)) {
			this.indexCollection = new MetaIndexCollection();
			resultMetaObject = indexCollection;
		}
		
		return resultMetaObject;
	}
	
	/**
	 * Empty by default, so getBindingDBTableName returns "" while neither the key nor the DB table
	 * name has been set.
	 */
	private String key = "";
	private String caption = "";
	private String dbTableName = "";
	private int tableMode = 0;
	private int sourceType = 0;
	/**
	 * Tables are persisted unless setPersist(false) is called.
	 */
	private boolean persist = true;
	private MetaStatement statement = null;
	private String formula = "";
	private String impl = "";
	private String parentKey = "";
	private boolean hidden = false;
	private boolean uniquePrimary = false;
	private MetaTableFilter filter = null;
	private MetaIndexCollection indexCollection = null;
	/**
	 * Defaults to true, unlike the other boolean flags here.
	 */
	private boolean loadInMidUse = true;
	private String indexPrefix = "";
	private String primaryKey = "";
	private boolean refreshFilter = false;
	/**
	 * This caches the derived index prefix and is null until first computed. Nothing shown here
	 * resets it when the key or DB table name changes.
	 */
	private String tempIndexPrefix = null;
	private String tempIndexPrefix2 = null;
	
	/**
	 * These column references are filled only by doPostProcess. Each stays null until then, and
	 * also when no column has the matching key.
	 */
	private MetaColumn OID = null;
	private MetaColumn SOID = null;
	private MetaColumn POID = null;
	private MetaColumn VERID = null;
	private MetaColumn DVERID = null;
	private MetaColumn STATUS = null;
	private MetaColumn INSTANCEID = null;
	private MetaColumn CLUSTERID = null;
	private MetaColumn MAPKEY = null;
	private MetaColumn NO = null;
	private MetaColumn BILLDATE = null;
	private MetaColumn CREATETIME = null;
	private MetaColumn LAYER = null;
	private MetaColumn HIDDEN = null;
	private MetaColumn SEQUENCE = null;
	private MetaColumn CREATOR = null;
	private MetaColumn MODIFIER = null;
	private MetaColumn MODIFYTIME = null;
	private MetaColumn CHECKER = null;
	private MetaColumn CHECKERTIME = null;
	private MetaColumn SrcOID = null;
	private MetaColumn SrcSOID = null;
	private MetaColumn MapCount = null;
	private MetaColumn SVERID = null;
	private MetaColumn SUBMITTER = null;
	/**
	 * An empty or null value makes getHistoryTableName derive the name from the binding DB table
	 * name.
	 */
	private String hisTableName = "";
	
	/**
	 * Stays -1 until setLevelID is called; clone copies it as is.
	 */
	private int levelID = -1;
	private MetaParameterCollection parameterCollection = null;
	
	private MetaTableSourceCollection sourceCollection = null;
	/**
	 * Lazily built by getSortColumns and then reused. It is null until the first call.
	 */
	private List<MetaColumn> sortColumns = null;
	private String orderBy = "";
	private String groupBy = "";
    private boolean useCursor = false;


    public String getCaption() {
		return this.caption;
	}

	public int getTableMode() {
		return this.tableMode;
	}

	public int getSourceType() {
		return this.sourceType;
	}

	/**
	 * A table is a head table only for tableMode 0, which is also the default.
	 */
	public boolean isHead() {
		return this.tableMode == TableMode.HEAD;
	}

	public boolean isPersist() {
		return this.persist;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setTableMode(int tableMode) {
		this.tableMode = tableMode;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	public void setPersist(boolean persist) {
		this.persist = persist;
	}
	
	public void setDBTableName(String dbTableName) {
		this.dbTableName = dbTableName;
	}
	
	public String getDBTableName() {
		return this.dbTableName;
	}

	/**
	 * This falls back to the key when no DB table name is set, whether it is null or empty.
	 */
	public String getBindingDBTableName() {
		return this.dbTableName==null||this.dbTableName.isEmpty()?this.key:this.dbTableName;
	}

	/**
	 * For example, key "Orders" with no DB table name and no history name gives "Orders_HIS".
	 * TextUtils.isEmpty treats null as empty.
	 */
	public String getHistoryTableName() {
		return (TextUtils.isEmpty(hisTableName))?getBindingDBTableName() + "_HIS":hisTableName;
	}
	
	public String getStringStatement() {
		// Gives null rather than an empty string when no statement child exists.
		return this.statement!=null?this.statement.getContent():null;
	}

	public void setFormula(String formula) {
		this.formula = formula;
	}
	
	public String getFormula() {
		return this.formula;
	}
	
	public void setImpl(String impl) {
		this.impl = impl;
	}
	
	public String getImpl() {
		return this.impl;
	}
	
	public MetaStatement getStatement() {
		return statement;
	}

	public void setStatement(MetaStatement statement) {
		this.statement = statement;
	}

	public MetaTableFilter getFilter() {
		return filter;
	}

	public void setFilter(MetaTableFilter filter) {
		this.filter = filter;
	}
	
	/**
	 * The result is built once and cached. Columns added after the first call, such as the
	 * generated "_CF" or language columns, do not appear. Any non-zero sort value counts,
	 * including negatives.
	 */
	public List<MetaColumn> getSortColumns() {
		if (this.sortColumns == null) {
			List<MetaColumn> sorts = new ArrayList<MetaColumn>();
			// The result keeps the collection's iteration order, so sort columns come out in the
			// order they sit in the table.
			for (MetaColumn column : this) {
				if (column.getSort() != 0) {
					sorts.add(column);
				}
			}
			this.sortColumns = sorts;
		}
		return this.sortColumns;
	}

	public String getParentKey() {
		return parentKey;
	}

	public void setParentKey(String parentKey) {
		this.parentKey = parentKey;
	}
	
	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public boolean isHidden() {
		return this.hidden;
	}

	public void setUniquePrimary(boolean uniquePrimary) {
		this.uniquePrimary = uniquePrimary;
	}

	public boolean isUniquePrimary() {
		return uniquePrimary;
	}

	public boolean isLoadInMidUse() {
		return loadInMidUse;
	}

	public void setLoadInMidUse(boolean loadInMidUse) {
		this.loadInMidUse = loadInMidUse;
	}

	public void setSourceCollection(MetaTableSourceCollection sourceCollection) {
		this.sourceCollection = sourceCollection;
	}
	
	public MetaTableSourceCollection getSourceCollection() {
		return sourceCollection;
	}

	public MetaIndexCollection getIndexCollection() {
		return indexCollection;
	}

	public void setIndexCollection(MetaIndexCollection indexCollection) {
		this.indexCollection = indexCollection;
	}

	public MetaColumn getOIDColumn() {
		return OID;
	}

	public MetaColumn getSOIDColumn() {
		return SOID;
	}

	public MetaColumn getPOIDColumn() {
		return POID;
	}

	public MetaColumn getVERIDColumn() {
		return VERID;
	}

	public MetaColumn getDVERIDColumn() {
		return DVERID;
	}

	public MetaColumn getSTATUSColumn() {
		return STATUS;
	}

	public MetaColumn getINSTANCEIDColumn() {
		return INSTANCEID;
	}

	public MetaColumn getCLUSTERIDColumn() {
		return CLUSTERID;
	}

	public MetaColumn getMAPKEYColumn() {
		return MAPKEY;
	}

	public MetaColumn getNOColumn() {
		return NO;
	}

	public MetaColumn getBILLDATEColumn() {
		return BILLDATE;
	}
	public MetaColumn getCREATETIMEColumn() {
		return CREATETIME;
	}
	public MetaColumn getLayerColumn() {
		return LAYER;
	}
	public MetaColumn getHiddenColumn() {
		return HIDDEN;
	}
	public MetaColumn getSequenceColumn() {
		return SEQUENCE;
	}
	public MetaColumn getCreatorColumn() {
		return CREATOR;
	}
	public MetaColumn getModifierColumn() {
		return MODIFIER;
	}
	public MetaColumn getModifytimeColumn() {
		return MODIFYTIME;
	}
	
	public MetaColumn getCHECKER() {
		return CHECKER;
	}

	public MetaColumn getCHECKERTIME() {
		return CHECKERTIME;
	}
	
	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public MetaColumn getSrcOIDColumn() {
		return SrcOID;
	}

	public MetaColumn getSrcSOIDColumn() {
		return SrcSOID;
	}
	public String getGroupBy() {
		return groupBy;
	}

	public void setGroupBy(String groupBy) {
		this.groupBy = groupBy;
	}
	
	public String getPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	public void setUseCursor(boolean useCursor) {
		this.useCursor = useCursor;
	}
	
	public boolean isUseCursor() {
		return useCursor;
	}

	public void setRefreshFilter(boolean refreshFilter) {
		this.refreshFilter = refreshFilter;
	}
	
	public boolean isRefreshFilter() {
		return refreshFilter;
	}

	/**
	 * Key matching is case-insensitive. Only OID, SOID, POID, VERID, DVERID, MapKey and NO are
	 * marked as system control fields. The other recognised keys are only remembered in their
	 * fields.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// Generated columns are gathered here and added only after the loop. Adding them inside it
		// would change the collection while it is being iterated.
		LinkedList<MetaColumn> autoGenColumnList = new LinkedList<MetaColumn>();
		MetaColumn ctrlColumn = null;
		MetaColumn column = null;
		for (Iterator<MetaColumn> it = this.iterator(); it.hasNext();) {
			column = it.next();
			String key = column.getKey();

		    // Each column matches at most one branch. If two columns differ only in case, such as
		    // "oid" and "OID", the one iterated later overwrites the field.
		    if ("OID".equalsIgnoreCase(key)) {
		        OID = column;
		        column.setSystemControlField(true);
		    } else if ("SOID".equalsIgnoreCase(key)) {
		        SOID = column;
		        column.setSystemControlField(true);
		    } else if ("POID".equalsIgnoreCase(key)) {
		        POID = column;
		        column.setSystemControlField(true);
		    } else if ("VERID".equalsIgnoreCase(key)) {
		        VERID = column;
		        column.setSystemControlField(true);
		    } else if ("DVERID".equalsIgnoreCase(key)) {
		        DVERID = column;
		        column.setSystemControlField(true);
		    } else if ("Status".equalsIgnoreCase(key)) {
		        STATUS = column;
		    } else if ("InstanceID".equalsIgnoreCase(key)) {
		        INSTANCEID = column;
		    } else if ("ClusterID".equalsIgnoreCase(key)) {
		        CLUSTERID = column;
		    } else if ("MapKey".equalsIgnoreCase(key)) {
		        MAPKEY = column;
		        column.setSystemControlField(true);
		    } else if ("NO".equalsIgnoreCase(key)) {
		        NO = column;
		        column.setSystemControlField(true);
		    } else if("CreateTime".equalsIgnoreCase(key)) {
		    	CREATETIME = column;
		    } else if ("BillDate".equalsIgnoreCase(key)) {
		        BILLDATE = column;
		    }else if("Layer".equalsIgnoreCase(key)) {
		    	LAYER = column;
		    } else if("Hidden".equalsIgnoreCase(key)) {
		    	HIDDEN = column;
		    }else if("Sequence".equalsIgnoreCase(key)) {
		    	SEQUENCE = column;
		    }else if("Creator".equalsIgnoreCase(key)) {
		    	CREATOR = column;
		    }else if("Modifier".equalsIgnoreCase(key)) {
		    	MODIFIER = column;
		    }else if("ModifyTime".equalsIgnoreCase(key)) {
		    	MODIFYTIME = column;
		    } else if("SrcOID".equalsIgnoreCase(key)) {
		    	SrcOID = column;
		    } else if("SrcSOID".equalsIgnoreCase(key)) {
		    	SrcSOID = column;
		    } else if ("MapCount".equalsIgnoreCase(key)) {
		    	MapCount = column;
		    } else	if("Checker".equalsIgnoreCase(key)) {
		    	CHECKER = column;
		    }else if("CheckerTime".equalsIgnoreCase(key)) {
		    	CHECKERTIME = column;
			} 
			else if("SVERID".equalsIgnoreCase(key)) {
				SVERID = column;
			}
			else if("Submitter".equalsIgnoreCase(key)) {
				SUBMITTER = column;
			}

			// access-controlled columns get a generated "<key>_CF" flag column
			if (column.isAccessControl()) {
				ctrlColumn = new MetaColumn();
				ctrlColumn.setKey(column.getKey() + "_CF");
				ctrlColumn.setDataType(DataType.INT);
				ctrlColumn.setDefaultValue("0");
				ctrlColumn.setPersist(true);
				autoGenColumnList.add(ctrlColumn);
			}
		}

		// The "_CF" columns are appended after the scan, so they are not themselves checked for
		// system keys or access control in this call.
		for (Iterator<MetaColumn> it = autoGenColumnList.iterator(); it.hasNext();) {
			ctrlColumn = it.next();
			this.add(ctrlColumn);
		}
	}

	/**
	 * Statement, filter, index, parameter and source collections are cloned. Strings and flags are
	 * assigned as they are.
	 */
	@Override
	public MetaTable clone() {
		// After super.clone, each listed field is set again on the copy through its setter.
		MetaTable obj = (MetaTable)super.clone();
		
		obj.setKey(this.key);
		obj.setCaption(this.caption);
		obj.setDBTableName(this.dbTableName);
		obj.setTableMode(this.tableMode);
		obj.setSourceType(this.sourceType);
		obj.setPersist(this.persist);
		// The statement, filter, index, parameter and source children are cloned, not shared, so
		// editing the copy's children leaves this table's untouched.
		obj.setStatement((this.statement == null ? null : this.statement.clone()));
		obj.setFormula(this.formula);
		obj.setImpl(this.impl);
		obj.setParentKey(this.parentKey);
		obj.setHidden(this.hidden);
		obj.setUniquePrimary(this.uniquePrimary);
		obj.setFilter((this.filter != null ? this.filter.clone() : null));
		obj.setIndexCollection((this.indexCollection == null ? null : this.indexCollection.clone()));
		obj.setLoadInMidUse(this.loadInMidUse);
		obj.setIndexPrefix(this.indexPrefix);
		// The primary key, order-by, group-by and history table name are plain strings and are
		// assigned directly.
		obj.setPrimaryKey(primaryKey);
		obj.setRefreshFilter(this.refreshFilter);
		obj.setLevelID(this.levelID);
		obj.setParameterCollection(this.parameterCollection == null ? null : this.parameterCollection.clone());
		obj.setSourceCollection(this.sourceCollection == null ? null : this.sourceCollection.clone());
		obj.setOrderBy(orderBy);
		obj.setGroupBy(groupBy);
		obj.setUseCursor(this.useCursor);
		obj.setHisTableName(hisTableName);
		
		return obj;
	}

	@Override
	public MetaTable newInstance() {
		return new MetaTable();
	}

	public static final String TAG_NAME = "Table";

	public void setIndexPrefix(String indexPrefix) {
		this.indexPrefix = indexPrefix;
	}

	public String getIndexPrefix() {
		return this.indexPrefix;
	}

	/*
	 * 未设置索引前缀时，使用 "I_" 加表名的最后 15 个字符
	 */
	public String getIndexPrefix4Create() {
		// A non-empty explicit prefix is returned unchanged. Only a null or empty one leads to the
		// derived "I_" form.
		if (this.indexPrefix == null || this.indexPrefix.isEmpty()) {
			if( tempIndexPrefix == null ){
				String tableKey = this.getBindingDBTableName();
				// The length is taken from the binding name, so the key is used when no DB table
				// name is set.
				int len = tableKey.length();
				// For example, "SALES_ORDER_DETAIL_LINE" (23 chars) gives "I_DER_DETAIL_LINE",
				// which is at most 17 characters in total.
				tempIndexPrefix = "I_" + (len > 15 ? tableKey.substring(len - 15) : tableKey);
			}
			return tempIndexPrefix;
		}
		return this.indexPrefix;
	}

	/*
	 * 表名超过 17 个字符时，按等距取样字符压缩索引前缀
	 */
	public String getIndexPrefix2() {
		// Like getIndexPrefix4Create, a non-empty explicit prefix wins. Only the derived value is
		// cached.
		if (this.indexPrefix == null || this.indexPrefix.isEmpty()) {

			if( tempIndexPrefix2 == null ){
				String tableKey = this.getBindingDBTableName();
				StringBuffer sb = null;
				// The length is held as a Double so that the division in getSpiltInfo keeps
				// fractions. The comparison with 17 unboxes it.
				Double length = new Double(tableKey.length());

				// A name of up to 17 characters is used whole, giving at most 19 characters with
				// "I_".
				if( length <= 17){
					tempIndexPrefix2 = "I_" + tableKey;
				}else{
					// A longer name gives exactly 19 characters: "I_", its first and last
					// characters, and then 1+2+3+4+5 = 15 sampled characters for split sizes 2 to
					// 6.
					sb = new StringBuffer();
					sb.append("I_");
					sb.append(tableKey.charAt(0));
					sb.append(tableKey.charAt(tableKey.length() - 1));
					// For a 20-character name, the split sizes pick indexes 10; then 6, 13; then
					// 5, 10, 15; then 4, 8, 12, 16; and finally 3, 6, 10, 13, 16.
					for (int i = 2; (i < 7); i++) {
						getSpiltInfo(tableKey, length, i, sb);
						// Overwritten on every pass. Only the value after split size 6, which
						// holds all 15 samples, remains in the cache.
						tempIndexPrefix2 = sb.toString();
					}
				}
			}

			return tempIndexPrefix2;
		}
		return this.indexPrefix;
	}

	/**
	 * Appends splitSize-1 chars taken at floor(length/splitSize*j). Since j < splitSize, every
	 * index stays below length. Dividing as a double keeps the fractional part: for length 20 and
	 * splitSize 3, it picks 6 and 13, where integer division would give 6 and 12.
	 */
	private void getSpiltInfo(String tableKey, Double length, int splitSize, StringBuffer sb){
		Double gap=0.0;
		int index=0;
		for (int j = 1; j < splitSize; j++) {
			gap=(length/(splitSize) * j);
			index=gap.intValue();
			char c = tableKey.charAt(index);
			sb.append(c);
		}
	}

	/**
	 * Defaults to -1 until setLevelID is called.
	 */
	public int getLevelID() {
		return levelID;
	}

	public void setLevelID(int levelID) {
		this.levelID = levelID;
	}

	public MetaParameterCollection getParameterCollection() {
		return parameterCollection;
	}

	public void setParameterCollection(MetaParameterCollection parameterCollection) {
		this.parameterCollection = parameterCollection;
	}
	
	/**
	 * 返回 MapCount 列对象
	 */
	public MetaColumn getMapCount() {
		return MapCount;
	}

	/**
	 * doPostProcess overwrites this reference when it finds a column keyed "MapCount", in any
	 * case.
	 */
	public void setMapCount(MetaColumn mapCount) {
		MapCount = mapCount;
	}

	public MetaColumn getSVERID() {
		return SVERID;
	}

	public void setSVERID(MetaColumn sVERID) {
		this.SVERID = sVERID;
	}

	public MetaColumn getSUBMITTER() {
		return SUBMITTER;
	}

	public void setSUBMITTER(MetaColumn sUBMITTER) {
		SUBMITTER = sUBMITTER;
	}

	/**
	 * @return the {@link #hisTableName}
	 */
	public String getHisTableName() {
		return hisTableName;
	}

	public void setHisTableName(String hisTableName) {
		this.hisTableName = hisTableName;
	}

	/**
	 * 初始化多语的列
	 * 
	 * @throws Exception
	 */
	public void initI18nColumn(IMetaFactory factory) throws Exception {

		// With multi-language turned off in the solution, no columns are added and the table is
		// left as it is.
		if(!factory.getSolution().isEnableMultiLang()){
			return;
		}

		MetaColumn ctrlColumn = null;
		MetaColumn column = null;

		MetaLangConfig langConfig = factory.getSolution().getLangConfig();
		LinkedList<MetaColumn> autoGenColumnList = new LinkedList<MetaColumn>();

		// Each i18n column yields one copy per language. For example, 3 such columns and 2
		// configured languages add 6 columns.
		for (Iterator<MetaColumn> it = this.iterator(); it.hasNext();) {
			column = it.next();
			if (column.isSupportI18n()) {
				for (MetaLang lang : langConfig) {
					ctrlColumn = column.clone();
					// For a column "Name" and language suffix "en", the copy's key becomes
					// "Name_en". Its DB column name is the source's binding DB column name plus
					// "_en".
					ctrlColumn.setKey(column.getKey()+"_"+lang.getSuffix());
					ctrlColumn.setDBColumnName(column.getBindingDBColumnName()+"_"+lang.getSuffix());
					// Copies are marked non-i18n so they are never expanded themselves.
					ctrlColumn.setSupportI18n(false);
					autoGenColumnList.add(ctrlColumn);
				}
			}
		}

		// Copies are added after the scan, for the same reason as in doPostProcess: the collection
		// is not changed while it is iterated.
		for (Iterator<MetaColumn> it = autoGenColumnList.iterator(); it.hasNext();) {
			ctrlColumn = it.next();
			this.add(ctrlColumn);
		}
		
	}
}
