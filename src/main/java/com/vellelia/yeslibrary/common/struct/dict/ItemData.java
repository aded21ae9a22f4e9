/*
 * An identity reference to a dictionary entry: an item key plus an oid, built directly or read
 * from JSON. Its text form "itemKey_oid", for example "Dept_3", drives both equals and hashCode,
 * and its JSON form holds just those two fields.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.exception.StructException;

import java.io.Serializable;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 字典项DataKey :key + "_" + oid
 */
public class ItemData implements JSONSerializable {

	private String itemKey;
	private long oid;

	/**
	 * Any failure while reading the JSON is wrapped in a SerializationException that carries the
	 * JSON text.
	 */
	public ItemData(JSONObject jsonObj) {
		try {
			fromJSON(jsonObj);
		} catch (Exception e) {
			throw new SerializationException(SerializationException.JSON_DATA_ERROR, "ItemData json Serialization Error:" + jsonObj);
		}
	}

	/**
	 * A null or empty item key is rejected with a StructException that carries the key and id; the
	 * oid itself is not checked.
	 */
	public ItemData(String itemKey, long id) {
		if (itemKey == null || itemKey.length() == 0)
			throw new StructException(StructException.DICT_STRUCT_ERROR, new ErrorInfo(
					R.string.DictStructError, Arrays.asList(new Serializable[]{itemKey, id})));
		this.itemKey = itemKey;
		this.oid = id;
	}

	public String getItemKey() {
		return itemKey;
	}

	public Long getOID() {
		return oid;
	}

	@Override
	public String toString() {

		return itemKey + "_" + oid;

	}

	/**
	 * Equality compares the "itemKey_oid" text case-sensitively, and hashCode hashes that same
	 * text, so equal objects hash alike.
	 */
	@Override
	public boolean equals(Object o) {
		return (o instanceof ItemData) && this.toString().equals(o.toString());
	}

	@Override
	public int hashCode() {
		return this.toString().hashCode();
	}

	@Override
	public JSONObject toJSON() throws SerializationException, JSONException {
		JSONObject jsonObj = new JSONObject();

		jsonObj.put(DictJSONConstants.ITEMDATA_ITEMKEY, getItemKey());
		jsonObj.put(DictJSONConstants.ITEMDATA_OID, oid);

		return jsonObj;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws SerializationException, JSONException {
		// Missing fields fall back to oid 0 and an empty key.
		this.oid = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEMDATA_OID, 0L);
		this.itemKey = JSONHelper.readFromJSON(jsonObj, DictJSONConstants.ITEMDATA_ITEMKEY, "");
	}
}
