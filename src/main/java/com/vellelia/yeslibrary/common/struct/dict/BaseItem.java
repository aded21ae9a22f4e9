/*
 * A flat dictionary entry that keeps its identity (item key and oid) and caption in fields and
 * every other column in a loose props map. It can be built from an item key and oid, or filled
 * from a JSONObject through fromJSON. The NodeType and Enable columns are mirrored into int fields
 * by both setValue and fromJSON, so their getters stay in step with props. toJSON writes the fixed
 * keys first and then every props entry.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class BaseItem implements JSONSerializable{

	private String itemKey;
	private long oid;
	private String caption;
	private int enable;
	private int nodeType;
	/**
	 * Column values keyed by column name; both constructors create it, so getValue and setValue
	 * can use it at once.
	 */
	private Map<String,Object> props = null;
	
	/**
	 * Any failure while reading the JSON becomes a SerializationException whose message includes
	 * the whole JSON text.
	 */
	public BaseItem(JSONObject jsonObj){
		try {
			fromJSON(jsonObj);
		} catch (Exception e) {
			throw new SerializationException(SerializationException.JSON_DATA_ERROR, "BaseItem json 序列化错误：" + jsonObj);
		}
	}
	
	public BaseItem(String itemKey, long oid) {
		super();
		this.itemKey = itemKey;
		this.oid = oid;
		props = new HashMap<String,Object>();
	}
	
	public long getOid() {
		return oid;
	}

	public void setOid(long oid) {
		this.oid = oid;
	}
	
	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}
	
	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public int getEnable() {
		return enable;
	}

	public void setEnable(int enable) {
		this.enable = enable;
	}
	
	public int getNodeType() {
		return nodeType;
	}

	public void setNodeType(int nodeType) {
		this.nodeType = nodeType;
	}
	
	public Object getValue(String colKey){
		return props.get(colKey);
	}
	
	/**
	 * The NodeType and Enable names are matched ignoring case and converted to int, so
	 * setValue("enable", "1") sets enable to 1. The raw value is still stored in props under the
	 * key exactly as given.
	 */
	public void setValue(String colKey,Object value){
		if(colKey.equalsIgnoreCase("NodeType")){
			this.nodeType = TypeConvertor.toInteger(value);
		}else if (colKey.equalsIgnoreCase("Enable")){
			this.enable = TypeConvertor.toInteger(value);
		}
		props.put(colKey, value);
	}
	
	@Override
	public String toString() {
		return getItemKey() + "_" + oid;
	}
	
	public ItemData toItemData() {
		return new ItemData(getItemKey(), oid);
	}
	
	/**
	 * Returns the map's own key set, so later setValue calls show up in it.
	 */
	public Set<String> getColKeys(){
		return props.keySet();
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject jsonObj = new JSONObject();

		jsonObj.put(DictJSONConstants.ITEM_ITEMKEY, getItemKey());
		jsonObj.put(DictJSONConstants.ITEM_OID, oid);
		jsonObj.put(DictJSONConstants.ITEM_CAPTION, caption);
		
		// Props entries are written after the fixed keys, so a props key such as "oid" (which
		// fromJSON stores) replaces the value just written from the field.
		for(String key:props.keySet()){
			jsonObj.put(key, props.get(key));
		}
		
		return jsonObj;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws Exception {
		this.oid = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_OID, 0L);
		this.itemKey = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_ITEMKEY, "");
		this.caption = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEM_CAPTION, "");
		
		// A fresh map means keys from an earlier fill do not carry over.
		this.props = new HashMap<String,Object>();
		
		Iterator<?> keys = jsonObj.keys();
		while (keys.hasNext()) {
			// Every key, including itemKey, oid and caption, also lands in props; NodeType and
			// Enable are the only ones additionally copied into int fields.
			String key = TypeConvertor.toString(keys.next());
			if(key.equalsIgnoreCase("NodeType")){
				this.nodeType = TypeConvertor.toInteger(jsonObj.get(key));
			}else if(key.equalsIgnoreCase("Enable")){
				this.enable = TypeConvertor.toInteger(jsonObj.get(key));
			}
			
			this.props.put(key, jsonObj.get(key));
		}
	}
}
