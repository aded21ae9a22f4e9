/*
 * Represents one query condition: a key, a control type, a value, a date-only flag, an item key, a
 * state mask and an optional filter object, with conversion to and from JSON. The control type
 * decides how the value is encoded. Date pickers store epoch milliseconds, dictionary-style
 * controls store ItemData JSON, and every other type stores the value unchanged. fromJSON reads
 * the type before the value because json2Value picks its decoding by type. cloneValue copies every
 * field onto another instance.
 */
package com.vellelia.yeslibrary.common.struct.condition;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DictStateMask;
import com.vellelia.yeslibrary.common.json.JSONHelper;
import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.json.SerializationException;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.exception.StructException;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TranformConditionItem implements JSONSerializable {
	private String key = "";
	/**
	 * -1 is the starting type and is also the fallback passed to JSONHelper when the type is read
	 * or written.
	 */
	private int type = -1;
	private boolean onlyDate = true;
	/**
	 * Starts as an empty string. After fromJSON its class follows the type: a Date for DATEPICKER,
	 * an ItemData or ItemData[] for dictionary controls, and otherwise whatever org.json parsed.
	 */
	private Object value = "";
	private String itemKey = "";
	/**
	 * DictStateMask.All is both the initial mask and the fallback used for reading and writing.
	 */
	private int stateMask = DictStateMask.All;
	/**
	 * null means no filter. org.json's put with a null value removes the key, so toJSON then
	 * writes no "filter" entry, and optJSONObject reads it back as null.
	 */
	private JSONObject filter = null;

	public TranformConditionItem() {
	}

	/**
	 * Delegates to fromJSON, so each field takes its JSON value or the fallback shown there.
	 */
	public TranformConditionItem(JSONObject jsonObj) throws SerializationException, JSONException {
		fromJSON(jsonObj);
	}

	@Override
	public JSONObject toJSON() throws StructException, JSONException {
		JSONObject jsonObj = new JSONObject();
		jsonObj.put(ConditionJSONConstants.COND_KEY, key);
		JSONHelper.writeToJSON(jsonObj, ConditionJSONConstants.COND_TYPE, type, -1);
		// The encoding uses the current type, so the type must already match the class of the
		// value before serializing.
		jsonObj.put(ConditionJSONConstants.COND_VALUE, value2Json(type, value));
		jsonObj.put(ConditionJSONConstants.COND_ONLYDATE, onlyDate);
		jsonObj.put(ConditionJSONConstants.COND_ITEMKEY, itemKey);
		JSONHelper.writeToJSON(jsonObj, ConditionJSONConstants.COND_STATEMASK, stateMask, DictStateMask.All);
		jsonObj.put(ConditionJSONConstants.COND_FILTER, filter);
		return jsonObj;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws SerializationException, JSONException {
		key = JSONHelper.readFromJSON(jsonObj, ConditionJSONConstants.COND_KEY, "");
		type = JSONHelper.readFromJSON(jsonObj, ConditionJSONConstants.COND_TYPE, -1);
		// The type was read on the line above because json2Value needs it. opt returns null for a
		// missing value, which DATEPICKER keeps as null.
		value = json2Value(type, jsonObj.opt(ConditionJSONConstants.COND_VALUE));
		onlyDate = JSONHelper.readFromJSON(jsonObj, ConditionJSONConstants.COND_ONLYDATE, true);
		itemKey = JSONHelper.readFromJSON(jsonObj, ConditionJSONConstants.COND_ITEMKEY, "");
		stateMask = JSONHelper.readFromJSON(jsonObj, ConditionJSONConstants.COND_STATEMASK, DictStateMask.All);
		// optJSONObject gives null when the filter is absent or is not a JSON object.
		filter = jsonObj.optJSONObject(ConditionJSONConstants.COND_FILTER);
	}

	/**
	 * null passes through unchanged. For DATEPICKER the value becomes epoch milliseconds, e.g. a
	 * Date one second after the epoch gives 1000. For DICT/DYNAMICDICT/COMPDICT an ItemData becomes
	 * an object, and a List or ItemData[] becomes an array of objects. Any other value for these
	 * types gives null.
	 */
	private Object value2Json(int controlType, Object value) throws SerializationException, JSONException {
		if (value == null) {
			return value;
		}
		Object ret = null;
		switch (controlType) {
			case ControlType.DATEPICKER:	// 日期时间序列化为Long
				ret = TypeConvertor.toDate(value).getTime();
				break;
			case ControlType.DICT:	// 保存内容为ItemData序列化后的JSON或JSON数组
			case ControlType.DYNAMICDICT:
			case ControlType.COMPDICT: {
				if (value instanceof ItemData) {
					ret = ((ItemData)value).toJSON();
				} else if (value instanceof List) {
					JSONArray jsonArray = new JSONArray();
					@SuppressWarnings("unchecked")
					List<ItemData> list = (List<ItemData>)value;
					for (ItemData itemData : list) {
						jsonArray.put(itemData.toJSON());
					}
					ret = jsonArray;
				} else if (value instanceof ItemData[]) {
					JSONArray jsonArray = new JSONArray();
					for (ItemData itemData : (ItemData[])value) {
						jsonArray.put(itemData.toJSON());
					}
					ret = jsonArray;
				}
			}
			break;
			default:
				// Other control types pass the value through unchanged and leave it to org.json to
				// store.
				ret = value;
				break;
		}
		return ret;
	}

	/**
	 * Inverse of value2Json, except that a JSON array always comes back as ItemData[] rather than a
	 * List. For DICT/DYNAMICDICT/COMPDICT, anything other than a JSONArray or JSONObject becomes
	 * null.
	 */
	private Object json2Value(int controlType, Object value) throws StructException, JSONException {
		Object ret = null;
		switch (controlType) {
			case ControlType.DATEPICKER:
				// Turns the stored milliseconds back into a Date, so 1000 yields one second past
				// the epoch.
				ret = value == null ? null : new Date(TypeConvertor.toLong(value));
				break;
			case ControlType.DICT:
			case ControlType.DYNAMICDICT:
			case ControlType.COMPDICT: {
				if (value instanceof JSONArray) {
					JSONArray jsonArray = (JSONArray)value;
					int length = jsonArray.length();
					ItemData[] itemDataArray = new ItemData[length];
					for (int i = 0; i < length; i++) {
						// Each array element must be a JSON object, otherwise getJSONObject throws
						// JSONException.
						itemDataArray[i] = new ItemData(jsonArray.getJSONObject(i));
					}
					ret = itemDataArray;
				} else if (value instanceof JSONObject) {
					ret = new ItemData((JSONObject)value);
				}
			}
			break;
			default:
				// Other types keep whatever org.json parsed, such as a String, Number or Boolean.
				ret = value;
				break;
		}
		return ret;
	}

	/**
	 * Copies all seven fields onto item through its setters. value and filter are passed as the
	 * same objects, not duplicated.
	 */
	protected void cloneValue(TranformConditionItem item) {
		item.setKey(key);
		item.setOnlyDate(onlyDate);
		item.setType(type);
		item.setValue(value);
		item.setItemKey(itemKey);
		item.setStateMask(stateMask);
		item.setFilter(filter);
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getType() {
		return type;
	}

	/**
	 * Changing the type does not convert the stored value. It only changes how the next toJSON
	 * encodes it.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public boolean isOnlyDate() {
		return onlyDate;
	}

	public void setOnlyDate(boolean onlyDate) {
		this.onlyDate = onlyDate;
	}

	public Object getValue() {
		return value;
	}

	/**
	 * The value is not checked against the type here. value2Json converts or casts it later
	 * according to the type.
	 */
	public void setValue(Object value) {
		this.value = value;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public int getStateMask() {
		return this.stateMask;
	}

	public void setStateMask(int stateMask) {
		this.stateMask = stateMask;
	}

	public JSONObject getFilter() {
		return filter;
	}

	public void setFilter(JSONObject filter) {
		this.filter = filter;
	}
}
