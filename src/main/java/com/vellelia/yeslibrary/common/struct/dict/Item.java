/*
 * A dictionary entry made of named data tables, one of which is the main table that supplies the
 * entry's oid, node type, key and enable flag. Tables are added through addItemTableBase; the
 * first one flagged as main fills those fields once, and a second main table is refused. Values
 * are looked up by "table.column" or by a bare column taken from the main table. The same state
 * travels through JSON (toJSON/fromJSON), Java serialization (writeObject/readObject, which must
 * keep the same field order) and clone.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字典里的条目
 */
public class Item implements JSONSerializable, Serializable {

	private static final long serialVersionUID = -7640509081419239905L;
	/**
	 * Tables keyed by each table's own getKey().
	 */
	private Map<String, ItemTableBase> itemTables = new HashMap<String, ItemTableBase>();
	private long OID;
	private int nodeType;
	private int enable;
	private String itemKey = "";
	private String caption = "";
	/**
	 * Key of the main table in itemTables; bare column names in getValue resolve against it.
	 */
	private String mainTableKey = "";
	/**
	 * Set by initData, so the main-table fields are filled only once.
	 */
	private boolean hasInited = false;

	public Item() {
		super();
	}
	
	public Item(String itemKey, long id) {
		super();
		this.itemKey = itemKey;
		this.OID = id;
		// An id of 0 starts the entry with nodeType 1; a main table added later overwrites
		// nodeType through initData.
		if (id == 0) {
			this.nodeType = 1;
		}
	}

	/**
	 * Only a StructException is caught here; it is logged and rethrown as a RuntimeException
	 * carrying the JSON text.
	 */
	public Item(JSONObject jsonObj) throws JSONException {
		try {
			fromJSON(jsonObj);
		} catch (StructException e) {
	       LogUtils.printStackTrace(e);
			throw new RuntimeException("Item json 序列化错误:" + jsonObj);
		}
	}

	public String getItemKey() {
		return this.itemKey;
	}

	public long getID() {

		return this.OID;
	}

	public int getNodeType() {
		return nodeType;
	}

	public int getEnable() {
		return enable;
	}

	/**
	 * 按表标识获取数据表
	 */
	public ItemTableBase getItemTable(String tableKey) {
		return this.itemTables.get(tableKey);
	}

	public Map<String, ItemTableBase> getItemTables() {
		return this.itemTables;
	}

	/**
	 * 获取值
	 */
	public Object getValue(String tableKey, String colKey) {
		ItemTableBase tableBase = this.itemTables.get(tableKey);
		if (tableBase == null) {
			return null;
		}
		return tableBase.getValue(colKey);
	}

	/**
	 * Text before the first dot names the table: "Head.Name" reads column "Name" of table "Head".
	 * A dot at position 0 does not count, so ".Name" looks up column ".Name" in the main table.
	 */
	public Object getValue(String colKey) {
		String tableKey;
		int pos = colKey.indexOf('.');
		if (pos > 0) {
			tableKey = colKey.substring(0, pos);
			colKey = colKey.substring(pos + 1);
		} else {
			tableKey = this.mainTableKey;
		}
		return getValue(tableKey, colKey);
	}

	public Object impl_getValue(String tableKey, String colKey) {
		ItemTableBase tableBase = this.itemTables.get(tableKey);
		if (tableBase == null) {
			return null;
		}
		return tableBase.impl_getValue(colKey);
	}

	/**
	 * Same table and column split as getValue, but reads through the table's impl_getValue.
	 */
	public Object impl_getValue(String colKey) {
		String tableKey;
		int pos = colKey.indexOf('.');
		if (pos > 0) {
			tableKey = colKey.substring(0, pos);
			colKey = colKey.substring(pos + 1);
		} else {
			tableKey = this.mainTableKey;
		}
		return impl_getValue(tableKey, colKey);
	}

	/**
	 * 获取显示字段值
	 */
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * The table is stored and mainTableKey is set before the hasInited check runs, so a second
	 * main-table call changes both and then throws.
	 */
	public void addItemTableBase(ItemTableBase tableBase, boolean isMainTable) {
		this.itemTables.put(tableBase.getKey(), tableBase);
		if (isMainTable) {
			this.mainTableKey = tableBase.getKey();
			if (hasInited) {
				throw new RuntimeException("已经初始化过， 不应该再初始化数据。");
			}
			initData(tableBase);
		}
	}

	private void initData(ItemTableBase tableBase) {
		// A nonzero OID from the constructor wins; with OID 0 the id comes from the table's "OID"
		// column.
		this.OID = this.OID == 0 ? TypeConvertor.toLong(tableBase.getValue("OID")) : OID;
		this.nodeType = TypeConvertor.toInteger(tableBase.getValue("NodeType"));
		this.itemKey = tableBase.getItemKey();
		this.enable = TypeConvertor.toInteger(tableBase.getValue("Enable"));
		
		hasInited = true;
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject jsonObj = new JSONObject();

		jsonObj.put(DictJSONConstants.ITEM_ITEMKEY, getItemKey());
		// The defaults passed here (0L, 0) are the same ones fromJSON falls back to.
		JSONHelper.writeToJSON(jsonObj, DictJSONConstants.ITEM_OID, OID, 0L);
		JSONHelper.writeToJSON(jsonObj, DictJSONConstants.ITEM_NODETYPE, nodeType, 0);
		JSONHelper.writeToJSON(jsonObj, DictJSONConstants.ITEM_ENABLE, enable, 0);
		jsonObj.put(DictJSONConstants.ITEM_CAPTION, caption);
		jsonObj.put(DictJSONConstants.ITEM_MAINTABLEKEY, mainTableKey);
		JSONObject jsonTables = new JSONObject();
		// Each table writes its own JSON under its map key inside the itemTables object.
		for (String sKey : itemTables.keySet()) {
			ItemTableBase table = itemTables.get(sKey);
			JSONObject itemTableObject = table.toJSON();
			jsonTables.put(sKey, itemTableObject);
		}
		jsonObj.put(DictJSONConstants.ITEM_ITEMTABLES, jsonTables);
		return jsonObj;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws SerializationException, JSONException {
		this.OID = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_OID, 0L);
		this.itemKey = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_ITEMKEY, "");
		this.nodeType = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_NODETYPE, 0);
		this.enable = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_ENABLE, 0);
		this.caption = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_CAPTION, "");
		this.mainTableKey = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_MAINTABLEKEY, "");
		// getJSONObject requires an itemTables object, so JSON without one fails here after the
		// scalar fields have already been read.
		JSONObject jsonTables = jsonObj.getJSONObject(DictJSONConstants.ITEM_ITEMTABLES);
		itemTables.clear();

		for (Iterator<String> it = jsonTables.keys(); it.hasNext();) {
			String key = it.next();
			JSONObject tableObj = jsonTables.getJSONObject(key);
			// The map key comes from the parsed table's getKey(), not from the name it had in the
			// JSON object.
			ItemTableBase table = new ItemTableBase(tableObj);
			itemTables.put(table.getKey(), table);
		}
	}

	@Override
	public String toString() {

		return getItemKey() + "_" + OID;

	}

	public ItemData toItemData() {
		return new ItemData(getItemKey(), OID);
	}

	/**
	 * Two items are equal when "itemKey_OID" matches ignoring case, so "Dept_3" equals "DEPT_3".
	 */
	public boolean equals(Item o) {
		if (o == null)
			return false;
		return this.toString().equalsIgnoreCase(o.toString());
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Item && equals((Item) o);
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	/**
	 * Fields are written in a fixed order that readObject reads back in the same order; changing
	 * one side alone breaks deserialization.
	 */
	private void writeObject(ObjectOutputStream out) {
		try {
			out.writeUTF(itemKey);
			out.writeLong(OID);
			out.writeInt(nodeType);
			out.writeInt(enable);
			out.writeObject(itemTables);
			out.writeUTF(mainTableKey);
			out.writeUTF(caption);

		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each IO or class failure is logged and rethrown unchecked.
	 */
	private void readObject(ObjectInputStream in) {
		try {
			itemKey = in.readUTF();
			OID = in.readLong();
			nodeType = in.readInt();
			enable = in.readInt();
			itemTables = (HashMap<String, ItemTableBase>) in.readObject();
			mainTableKey = in.readUTF();
			caption = in.readUTF();
		} catch (IOException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		} catch (ClassNotFoundException e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Each table is copied through its own clone(), so changes to the copy's tables do not reach
	 * this item's tables.
	 */
	@Override
	public Item clone() {
		Item copy = new Item();
		copy.itemKey = itemKey;
		copy.OID = OID;
		copy.nodeType = nodeType;
		copy.enable = enable;
		Map<String, ItemTableBase> map = new HashMap<String, ItemTableBase>();
		for (ItemTableBase itb : itemTables.values()) {
			map.put(itb.getKey(), itb.clone());
		}
		copy.itemTables = map;
		copy.mainTableKey = mainTableKey;
		copy.caption = caption;

		return copy;
	}
}
