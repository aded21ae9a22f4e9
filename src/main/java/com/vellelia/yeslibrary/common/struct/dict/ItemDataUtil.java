/*
 * Converts loose values into ItemData objects and lists of them, and converts those lists back to
 * a JSON array. Input may already be an ItemData or a list, a JSONArray, or text holding a JSON
 * object or array. A single object is wrapped in a one-element array so that one loop parses both
 * shapes.
 */
package com.vellelia.yeslibrary.common.struct.dict;

import com.vellelia.yeslibrary.common.json.JSONTypeUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ItemDataUtil {

	private static final int ItemData = 0;

	/**
	 * Null or empty text gives null. Any other non-ItemData value is turned into text and must
	 * parse as an ItemData object, otherwise a RuntimeException with the text is thrown.
	 */
	public static ItemData getItemData(Object obj) throws Exception {
		if (obj == null) {
			return null;
		}
		if (obj instanceof ItemData) {
			return (ItemData) obj;
		}
		String strJson = TypeConvertor.toString(obj);
		if (strJson == null || strJson.length() == 0)
			return null;
		ItemData itemData = null;
		try {
			JSONObject jsonObj = new JSONObject(strJson);
			itemData = new ItemData(jsonObj);
		} catch (Exception e) {
			LogUtils.printStackTrace(e);
			throw new RuntimeException("转换ItemData时错误,不是指定的ItemData的json格式。json ：["+strJson+"]");
		}
		return itemData;
	}

	/**
	 * 将一个json转成对应的List<ItemData>, 注意: 当json对应的是json对象时, 那么会将json对象放到一个json数组中,
	 * 然后再解析
	 */
	public static List<ItemData> getItemDatas(String strJson) throws Exception {
		// getJSONType result 1 is parsed as an array and 0 as a single object; any other result
		// throws.
		int type = JSONTypeUtil.getJSONType(strJson);
		JSONArray jsonArray = null;// 将json对象,转成json数组, 再解析
		if (type == 1) {
			jsonArray = new JSONArray(strJson);
		} else if (type == 0) {
			JSONObject jsonObj = new JSONObject(strJson);
			jsonArray = new JSONArray();
			jsonArray.put(jsonObj);
		} else {
			throw new RuntimeException("转换ItemData集合时错误， 传入的参数不是json对象。json：" + strJson);
		}
		return getItemDatas(jsonArray);
	}

	/**
	 * 将传入的对象, 转成对应的List<ItemData>, 注意: 传入的对象为json对象时, 会放到一个json数组里面解析
	 */
	public static List<ItemData> getItemDatas(Object obj) throws Exception {
		if (obj == null) {
			return null;
		}
		// A List is cast and handed back as the same instance; its elements are not inspected.
		if (obj instanceof List) {
			@SuppressWarnings("unchecked")
			List<ItemData> list = (List<ItemData>) obj;
			return list;
		}

		JSONArray jsonArray = null;
		if (obj instanceof JSONArray) {
			jsonArray = (JSONArray) obj;
		} else {
			String strJson = TypeConvertor.toString(obj);
			int type = JSONTypeUtil.getJSONType(strJson);
			if (type == 1) {
				jsonArray = new JSONArray(strJson);
			} else if (type == 0) {
				JSONObject jsonObj = new JSONObject(strJson);
				jsonArray = new JSONArray();
				jsonArray.put(jsonObj);
			} else {
				throw new RuntimeException("转换ItemData集合时错误， 传入的参数不是json对象。json：" + strJson);
			}
		}
		JSONObject jsonObj = null;
		ItemData itemData = null;
		List<ItemData> items = new ArrayList<ItemData>();
		int count = jsonArray.length();
		// Each array element must be a JSON object; getJSONObject fails on any other element type.
		for (int i = 0; i < count; i++) {
			jsonObj = jsonArray.getJSONObject(i);
			itemData = new ItemData(jsonObj);
			items.add(itemData);
		}
		return items;
	}

	/**
	 * 将一个ItemData集合转成json数组
	 */
	public static JSONArray toJson(List<ItemData> itemDatas) throws Exception {
		// A null list gives null, not an empty array; every element is written through its own
		// toJSON.
		if (itemDatas == null) {
			return null;
		}
		JSONArray jsonArray = new JSONArray();
		for (ItemData itemData : itemDatas) {
			jsonArray.put(itemData.toJSON());
		}
		return jsonArray;
	}

}
