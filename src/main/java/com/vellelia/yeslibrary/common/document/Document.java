/*
 * Holds a document's data tables, keyed by the table keys of a metadata object, together with its
 * ids, change state, shadow tables and user expand data, and converts the whole to and from JSON.
 * tableList keeps insertion order while dataTableMap gives lookup by key, and add, remove, put and
 * clear keep the two in step. toJSON writes the ids, each table (or its shadow when withShadow is
 * set) with metadata column defaults applied, and typed expand data. fromJSON reads that layout
 * back, rebuilding JSONSerializable expand values from their recorded class names.
 */
package com.vellelia.yeslibrary.common.document;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.datatable.DataTableMetaData;
import com.vellelia.yeslibrary.common.def.TableMode;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.ClassReflexUtil;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;
import com.vellelia.yeslibrary.meta.dataobject.MetaTableCollection;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 单据
 */
public class Document implements JSONSerializable {
	// 纪录表的状态
	static final public int NORMAL = 0;
	/**
	 * Values of the state field: setModified moves only NORMAL to MODIFIED, and toJSON forces NEW
	 * when the OID is not positive.
	 */
	static final public int NEW = 1;
	static final public int MODIFIED = 2;
	static final public int DELETE = 3;

    private String objectKey = "";
    /**
     * -1 marks a document without an id; reSetIDValue does nothing while the OID is -1, and toJSON
     * turns any OID of 0 or below into -1.
     */
    private Long OID = -1L;
    private Long POID = null;
    private Integer VERID = 0;
    private Integer DVERID = 0;

    private int state = NORMAL;
    private int documentType = DocumentType.DATA;
    /**
     * tableList and dataTableMap hold the same tables, the list giving order and the map giving
     * lookup; shadow tables live only in their own map and never enter tableList.
     */
    private ArrayList<DataTable> tableList = new ArrayList<DataTable>();
    /**
     * key=表在元数据对象里的key，和tableList数据是对应的
     */
    private StringHashMap<DataTable> dataTableMap = StringHashMap.newInstance();
    /**
     * key=表在元数据对象里的key
     */
    private StringHashMap<DataTable> shadowTableMap = StringHashMap.newInstance();
    /**
     * 用户扩展数据
     */
    private StringHashMap<Object> expandData = StringHashMap.newInstance();
    /**
     * 元数据对象
     */
    private MetaDataObject metaDataObject = null;
    /**
     * 是否包括了影子表的数据
     */
    private boolean withShadowTable = false;
	
	/**
	 * 构造函数
	 */
	public Document(MetaDataObject metaDataObject, long OID) {
        this.metaDataObject = metaDataObject;

        // With null metadata, objectKey stays "".
        if(null != metaDataObject) {
            this.objectKey = metaDataObject.getKey();
        }
        this.OID = OID;
	}

	public void clear() {
		// Only tables are dropped; ids, state, expand data and metadata stay.
		tableList.clear();
		dataTableMap.clear();
        shadowTableMap.clear();
	}

	public void add(String key, DataTable table) {
		// Adding an existing key again leaves both tables in tableList while the map keeps only
		// the new one; put replaces in place instead.
		tableList.add(table);
		table.setKey(key);
		dataTableMap.put(key, table);
	}

	public void remove(String key) {
		// The table is looked up first because the list is cleared by object, not by key.
		DataTable table = dataTableMap.get(key);
		tableList.remove(table);
		dataTableMap.remove(key);
	}

	public DataTable get(String key) {
        return dataTableMap.get(key);
    }

	public void addShadowTable(String key, DataTable shadowTable) {
        //将影子表和表主键对应
        this.shadowTableMap.put(key, shadowTable);
    }

    public DataTable getShadowTable(String key) {
        return this.shadowTableMap.get(key);
    }

    public void clearAllShadow(){
        this.shadowTableMap.clear();
    }
	
	public void put(String key, DataTable table){
		// Replacing finds the old table by identity and puts the new one at the same index, so the
		// order of serialized and iterated tables is unchanged. Unlike add, this branch does not
		// call setKey on the new table.
		if(this.dataTableMap.containsKey(key)) {
            // 在原始位置使用新的dataTable，维持原先的顺序
            DataTable oldTable = dataTableMap.get(key);
            for(int i=0; i < tableList.size(); i++) {
                DataTable tmpTable = tableList.get(i);
                if(tmpTable == oldTable) {
                    tableList.set(i, table);
                    break;
                }
            }

            dataTableMap.put(key, table);
        } else {
            // 原先没有这个表，按照正常流程添加
            add(key, table);
        }
	}

	public int size() {
		return tableList.size();
	}

    public DataTable get(int index) {
        return tableList.get(index);
    }

    public void reSetIDValue(DataTable head) {
        // Acts only with metadata, an OID other than -1, and a head table whose first() succeeds.
        // Each id is then read from row 0 when the table's metadata has that column, and the
        // stored values must be a Long and Integers for the casts.
        if (null != this.metaDataObject && this.OID != -1 && head != null) {
            if (head.first()) {
                DataTableMetaData meta = head.getMetaData();
                if (meta.constains("POID")) {
                    this.POID = (Long) head.getObject(0, "POID");
                }
                if (meta.constains("VERID")) {
                    this.VERID = (Integer) head.getObject(0, "VERID");
                }
                if (meta.constains("DVERID")) {
                    this.DVERID = (Integer) head.getObject(0, "DVERID");
                }

            }
        }
    }

    public void reSetIDValue() throws StructException {
        // Uses the metadata's main table key to find the head table; a document lacking that table
        // reaches the overload with null, which then does nothing.
        if (null != this.metaDataObject) {
            MetaTable table = this.metaDataObject.getMainTable();
            DataTable head = this.get(table.getKey());
            this.reSetIDValue(head);
        }
    }

    /**
     * 获取单据的版本号
     * @return
     */
    public int getVERID() {
        return this.VERID;
    }

    /**
     * 设置单据版本号
     * @param VERID
     */
    public void setVERID(int VERID) {
        this.VERID = VERID;
    }

    public int getDVERID() {
        return this.DVERID;
    }

    public void setDVERID(int DVERID){
        this.DVERID = DVERID;
    }

    /**
     * 设置单据的OID
     * @param OID
     */
    public void setOID(long OID) {
        this.OID = OID;
    }

    /**
     * 获取单据的OID
     * @return
     */
    public long getOID() {
        return this.OID;
    }

    /**
     * 设置单据对象的键 此方法废弃
     * @param objectKey
     */
    @Deprecated
    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    /**
     * code={@code getObjectKey} 
     * 此方法废弃
     * @return
     */
    @Deprecated
    public String getObjectKey() {
        return this.objectKey;
    }

    /**
     * 设置父对象的OID
     */
    public void setPOID(Long POID) {
        this.POID = POID;
    }

    /**
     * 获取单据的POID
     * @return
     */
    public Long getPOID(){
        return this.POID;
    }

    /**
     * 获取单据是否为新建
     * @return
     */
    public boolean isNew() {
        return this.state == Document.NEW;
    }
    
    public void setNew() {
    	this.state = Document.NEW;
    }
    
    public void setNormal() {
    	this.state = Document.NORMAL;
    }
    
    public void setModified() {
    	// NEW and DELETE are left as they are, so editing a new document keeps it new.
    	if(this.state == Document.NORMAL) {
    		this.state = Document.MODIFIED;
    	}
    }
    
    public boolean isModified() {
    	return this.state == Document.MODIFIED;
    }
    
    public void setDelete() {
    	this.state = Document.DELETE;
    }
    
    public boolean isDelete() {
    	return this.state == Document.DELETE;
    }
    
    public int getState() {
    	return this.state;
    }

	public int getDocumentType() {
		return documentType;
	}

	public void setDocumentType(int documentType) {
		this.documentType = documentType;
	}

    public Iterator<DataTable> iterator() {
        return this.tableList.iterator();
    }

    public StringHashMap<Object> getAllExpandData() {
        return expandData;
    }

    public void putExpandData(String key, Object value){
        expandData.put(key, value);
    }

    public Object getExpandData(String key){
        return expandData.get(key);
    }

    public void removeExpandData(String key){
        expandData.remove(key);
    }

    public void setMetaDataObject(MetaDataObject metaDataObject){
        this.metaDataObject = metaDataObject;
        if(null != metaDataObject) {
            this.objectKey = metaDataObject.getKey();
        }
    }

    public MetaDataObject getMetaDataObject() {
        return this.metaDataObject;
    }

    public boolean withShadow() {
        return this.withShadowTable;
    }

    public void setWithShadow(boolean withShadow) {
        this.withShadowTable = withShadow;
    }

    @Override
    public String toString(){
		// Produces an XML-like dump: the header attributes, then each table in tableList order,
		// appended by the table itself.
		StringBuilder sb = new StringBuilder("<Document OID=\"");
		sb.append(OID);
		sb.append("\" POID=\"");
		sb.append(POID);
		sb.append("\" VERID=\"");
		sb.append(VERID);
		sb.append("\" DVERID=\"");
		sb.append(DVERID);
		sb.append("\" isNew=\"");
		sb.append(isNew());
		sb.append("\" documentType=\"");
		sb.append(DocumentType.toString(documentType));
		sb.append("\">\n");
        for (DataTable table : tableList) {
			table.appendString(sb, true);
		}
		sb.append("</Document>\n");
        return sb.toString();
    }

    /**
     * 主对象的头表为json
     * @return
     * @throws Exception
     */
    public JSONObject headTableToJSON() throws Exception {
        // Returns null without metadata. Only tables whose tableMode is 0 are written. Tables
        // whose key is not in the metadata are skipped.
        if(null == this.metaDataObject) return null;
        JSONObject jsonObj = new JSONObject();

        // 元数据关键字
        JSONHelper.writeToJSON(jsonObj, "object_key", this.objectKey, "");
        // 数据ID
        JSONHelper.writeToJSON(jsonObj, "oid", this.OID.longValue(), -1L);

        if (POID != null){
            JSONHelper.writeToJSON(jsonObj, "poid", this.POID.longValue(), -1L);
        }
        JSONHelper.writeToJSON(jsonObj, "verid", this.VERID.intValue(), 0);

        JSONHelper.writeToJSON(jsonObj, "dverid", this.DVERID.intValue(), 0);
        // 变化状态
        JSONHelper.writeToJSON(jsonObj, "state", this.state, 0);

        // 文档类型
        JSONHelper.writeToJSON(jsonObj, "document_type", this.documentType, 1);

        // 表列表
        JSONArray tableArray = new JSONArray();
        // Walks dataTableMap, so tables come out in that map's order rather than tableList's.
        Iterator<Map.Entry<String, DataTable>> it = this.dataTableMap.entrySet().iterator();
        DataTable dt = null;
        Map.Entry<String, DataTable> entry = null;
        MetaTable metaTable = null;

        while(it.hasNext()){
            entry = it.next();

            // 表的元数据Key
            String key = entry.getKey();

            metaTable = this.metaDataObject.getTable(key);
            if(null == metaTable){
                continue;
            }
            int tableMode = metaTable.getTableMode();
            if(tableMode != TableMode.HEAD){
                continue;
            }

            // 表格对象
            dt = entry.getValue();
            JSONObject dataTableObj = dt.toJSON();

            // 设置表关键字
            JSONHelper.writeToJSON(dataTableObj, "key", key, "");
            // 加入到列表中
            tableArray.put(dataTableObj);
        }

        // 最后加入到全部节点中
        jsonObj.put("table_list", tableArray);

        return jsonObj;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        // This changes the document itself before writing: an OID of 0 becomes -1 and the state
        // becomes NEW, so the JSON of an unsaved document always says new.
        if(OID <= 0){
            OID = -1L;
            this.state = Document.NEW;
        }
        JSONObject jsonObj = new JSONObject();

        // 元数据关键字
        JSONHelper.writeToJSON(jsonObj, "object_key", this.objectKey, "");
        // 数据ID
        JSONHelper.writeToJSON(jsonObj, "oid", this.OID.longValue(), -1L);
        // 父数据ID
        if (POID != null){
            JSONHelper.writeToJSON(jsonObj, "poid", this.POID.longValue(), -1L);
        }
        // 状态版本号
        JSONHelper.writeToJSON(jsonObj, "verid", this.VERID.intValue(), 0);
        // 数据版本号
        JSONHelper.writeToJSON(jsonObj, "dverid", this.DVERID.intValue(), 0);
        // 变化状态
        JSONHelper.writeToJSON(jsonObj, "state", this.state, 0);
        // 文档类型
        JSONHelper.writeToJSON(jsonObj, "document_type", this.documentType, 1);
        //主表tableKey
        if(this.metaDataObject != null) {
            jsonObj.put("mainTableKey", this.metaDataObject.getMainTableKey());
        }
        // 表列表
        JSONArray tableArray = new JSONArray();
        Iterator<Map.Entry<String, DataTable>> it = this.dataTableMap.entrySet().iterator();
        DataTable srcTable = null, shadowTable = null, jsonTable = null;
        Map.Entry<String, DataTable> entry = null;
        while(it.hasNext()) {
            entry = it.next();

            // 表的元数据Key
            String key = entry.getKey();

            srcTable = entry.getValue();
            shadowTable = shadowTableMap.get(key);

            // With withShadow set, a table's shadow is written in its place when one exists, and
            // the source table otherwise; without it shadows are ignored.
            if (withShadowTable){       // 包括影子表时
                // 表格对象
                jsonTable = shadowTable != null ? shadowTable : srcTable;
            } else {                    // 只取源表时
                jsonTable = srcTable;
            }

            // 如果没有设置,使用默认值
            setDefaultValue(key, jsonTable);

            JSONObject tableJSON = jsonTable.toJSON();

            // 设置表关键字
            JSONHelper.writeToJSON(tableJSON, "key", key, "");
            // parentKey and tableMode are added only when the metadata knows the table key.
            if (metaDataObject != null && metaDataObject.getTable(key) != null) {
                tableJSON.put("parentKey", metaDataObject.getTable(key).getParentKey());
                tableJSON.put("tableMode", metaDataObject.getTable(key).getTableMode());
            }
            // 加入到列表中
            tableArray.put(tableJSON);
        }
        // 最后加入到全部节点中
        jsonObj.put("table_list", tableArray);
        //扩展数据
        JSONObject jsonExpandData = new JSONObject();
        jsonObj.put("expand_data", jsonExpandData);
        JSONObject jsonExpandDataType = new JSONObject();
        jsonObj.put("expand_data_type", jsonExpandDataType);
        JSONObject jsonExpandDataClass = new JSONObject();
        jsonObj.put("expand_data_class", jsonExpandDataClass);

        // 类型编号：1=Integer, 2=Long, 3=String, 7=JSONSerializable
        for (Map.Entry<String, Object> e : expandData.entrySet()) {
            String key = e.getKey();
            Object value = e.getValue();
            if (value instanceof String) {
                jsonExpandDataType.put(key, 3);
                jsonExpandData.put(key, value);
            } else if (value instanceof Integer) {
                jsonExpandDataType.put(key, 1);
                jsonExpandData.put(key, value);
            } else if (value instanceof Long) {
                jsonExpandDataType.put(key, 2);
                jsonExpandData.put(key, value);
            } else if (value instanceof JSONSerializable) {
                jsonExpandDataType.put(key, 7);
                JSONSerializable js = (JSONSerializable)value;
                jsonExpandData.put(key, js.toJSON());
                // The class name lets fromJSON create an empty instance and fill it from the
                // nested JSON.
                jsonExpandDataClass.put(key, ClassReflexUtil.getClassNameByObject(value));
            }
        }

        // Marks this JSON as a full document, unlike the output of headTableToJSON.
        jsonObj.put("isDoc", true); // 标记为正常单据数据

        return jsonObj;
    }

    /**
     * Matches metadata columns to table columns by position, not by name, and stops at the shorter
     * of the two. Example: 5 metadata columns against a 3-column table means only the first three
     * are checked. Null or empty defaults are not applied.
     */
    private void setDefaultValue(String tableKey, DataTable dataTable) {
        if(null == this.metaDataObject) {
            return;
        }
        MetaTable metaTable = this.metaDataObject.getMetaTable(tableKey);
        if(null == metaTable) {
            return;
        }

        Iterator<MetaColumn> itColumn = metaTable.iterator();
        MetaColumn metaColumn = null;
        int index = 0;
        String defaultValue = null;
        DataTableMetaData tableMetaData = dataTable.getMetaData();
        int columnCount = tableMetaData.getColumnCount();

        while (itColumn.hasNext()) {
            metaColumn = itColumn.next();
            if (index >= columnCount) {
                break;
            }
            defaultValue = metaColumn.getDefaultValue();
            if (null != defaultValue && !defaultValue.isEmpty()) {
                dataTable.getMetaData().getColumnInfo(index).setDefaultValue(defaultValue);
            }
            index++;
        }
    }

    /**
     * 从一个Json字符串导入数据
     * @param jsonObj
     * @throws Exception
     */
    @Override
    public void fromJSON(JSONObject jsonObj) throws Exception {
        // 元数据关键字
        this.objectKey = JSONHelper.readFromJSON(jsonObj, "object_key", "");
        // 数据ID
        this.OID = JSONHelper.readFromJSON(jsonObj, "oid", -1L);
        // POID
        if(!jsonObj.has("poid")) this.POID = null;
        else this.POID = jsonObj.getLong("poid");
        // 状态版本号
        this.VERID = JSONHelper.readFromJSON(jsonObj, "verid", 0);
        // 数据版本号
        this.DVERID = JSONHelper.readFromJSON(jsonObj, "dverid", 0);
        // 变化状态
        this.state = JSONHelper.readFromJSON(jsonObj, "state", 0);
        // 文档类型
        this.documentType = JSONHelper.readFromJSON(jsonObj, "document_type", 1);
        // 表列表
        JSONArray tableArray = jsonObj.getJSONArray("table_list");
        // Only the tables are reset: shadow tables stay, and expand data is merged, with incoming
        // keys overwriting existing ones.
        this.tableList.clear();
        this.dataTableMap.clear();

        JSONObject tableObj = null;
        String tableKey = null;
        DataTable dataTable = null;
        for(int i=0; i<tableArray.length(); i++) {
            tableObj = tableArray.getJSONObject(i);

            // 获取表关键字
            tableKey = JSONHelper.readFromJSON(tableObj, "key", "");

            dataTable = new DataTable();
            dataTable.fromJSON(tableObj);

            // 放入到字典中
            this.tableList.add(dataTable);
            // Repeated keys in the array leave every table in tableList but only the last one in
            // the map.
            this.dataTableMap.put(tableKey, dataTable);
        }

        // 扩展数据
        if(!jsonObj.isNull("expand_data") ){
            // Once expand_data is present, expand_data_type and expand_data_class must be present
            // too, because getJSONObject throws when a key is missing; toJSON always writes all
            // three.
            JSONObject jsonExpandData = jsonObj.getJSONObject("expand_data");
            JSONObject jsonExpandDataType = jsonObj.getJSONObject("expand_data_type");
            JSONObject jsonExpandDataClass = jsonObj.getJSONObject("expand_data_class");
            Iterator it = jsonExpandData.keys();
            while (it.hasNext()) {
                String key = it.next().toString();
                // Every expand key needs a type entry, or getInt throws; unknown type codes are
                // skipped.
                int type = jsonExpandDataType.getInt(key);
                switch (type) {
                    case 1:
                        expandData.put(key, jsonExpandData.getInt(key));
                        break;
                    case 2:
                        expandData.put(key, jsonExpandData.getLong(key));
                        break;
                    case 3:
                        expandData.put(key, jsonExpandData.getString(key));
                        break;
                    case 7:
                        String className = jsonExpandDataClass.getString(key);
                        // The wire class name is a key of ClassReflexUtil; an entry whose name
                        // makes no JSONSerializable there is dropped.
                        Object made = ClassReflexUtil.newInstanceForName(className);
                        if(made instanceof JSONSerializable) {
                            JSONSerializable js = (JSONSerializable) made;
                            js.fromJSON(jsonExpandData.getJSONObject(key));
                            expandData.put(key, js);
                        }
                        break;
                    default:
                        break;
                }

            }
        }
    }

    public void batchUpdate() throws Exception {
        // Deleted rows are hidden on each table before its batch update; tables are processed in
        // tableList order.
        for(int i=0; i<this.tableList.size(); i++) {
            DataTable table = this.tableList.get(i);
            table.setShowDeleted(false);
            table.batchUpdate();
        }
    }

    public void moveFirst() {
        // Moves every table to its first row, in list order.
        for(int i=0; i<this.tableList.size(); i++) {
            DataTable table = this.tableList.get(i);
            table.first();
        }
    }

    public Document deepClone() {
        // Needs metadata, since its table collection is read. The clone holds the same DataTable
        // instances and expand values as this document, not copies, and add calls setKey on each
        // shared table. Tables come in metadata order, and tables with no metadata entry, the
        // shadow tables and the withShadow flag are not carried over. State is set on the field
        // directly, because setModified would not copy NEW or DELETE.
        Document clone = new Document(this.metaDataObject, this.OID);
        clone.setObjectKey(this.objectKey);
        /**
         * 由于构造函数里已经初始化了OID，因此此处不需要重复set了
         */
        clone.setPOID(this.POID);
        clone.setVERID(this.VERID);
        clone.setDVERID(this.DVERID);
        MetaTableCollection metaTableCollection = this.metaDataObject.getTableCollection();
        Iterator<MetaTable> it = metaTableCollection.iterator();
        MetaTable metaTable = null;
        DataTable table = null;
        while (it.hasNext()) {
            metaTable = it.next();
            // Pairs metadata tables with the document's tables by key. Metadata tables the
            // document does not hold are skipped.
            table = this.get(metaTable.getKey());
            if (table != null) {
                clone.add(metaTable.getKey(), table);
            }
        }
        clone.state = this.state;
        clone.setDocumentType(this.documentType);
        String key = null;
        Object value = null;
        for (Map.Entry<String, Object> e : this.expandData.entrySet()) {
            key = e.getKey();
            value = e.getValue();
            clone.putExpandData(key, value);
        }
        return clone;
    }

    public void close() {
        // Closes every table in tableList; shadow tables are not touched.
        Iterator<DataTable> it = this.tableList.iterator();
        DataTable t = null;
        while(it.hasNext()) {
            t = it.next();
            t.close();
        }
    }
}
