/*
 * Ordered list of value and caption PairItem entries that serializes to
 * {"items":[{"value","caption","type"},...]}. toJSON records a type code from BaseTypeUtil for
 * each value, and fromJSON passes that code to TypeConvertor to turn the parsed value back into a
 * Java type.
 */
package com.vellelia.yeslibrary.common.struct;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.common.util.BaseTypeUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class PairItemList implements JSONSerializable {
	private ArrayList<PairItem> itemArray = null;

	public PairItemList() {
		itemArray = new ArrayList<PairItem>();
	}

	public void add(PairItem item) {
		itemArray.add(item);
	}
	
	public void add(Object value, String caption){
		itemArray.add(new PairItem(value,caption));
	}
	
	public int size() {
		return itemArray.size();
	}
	
	public PairItem get(int index){
		return itemArray.get(index);
	}
	
	public Object getValue(int index){
		return itemArray.get(index).getValue();
	}

	public String getCaption(int index) {
		return itemArray.get(index).getCaption();
	}
	
	public Iterator<PairItem> iterator(){
		 return itemArray.iterator();
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject json = new JSONObject();
		// An empty list serializes as {} with no items key.
		if (this.itemArray == null || this.itemArray.isEmpty()) return json;
		JSONArray jsonItems = new JSONArray();
		int size = this.itemArray.size();
		for (int i = 0; i < size; i++) {
			PairItem item = itemArray.get(i);
			int type = BaseTypeUtil.getType(item.getValue());
			JSONObject jsonItem = new JSONObject();
			jsonItem.put("value", item.getValue());
			jsonItem.put("caption", item.getCaption());
			jsonItem.put("type", type);
			jsonItems.put(jsonItem);
		}
		json.put("items", jsonItems);
		return json;
	}

	@Override
	public void fromJSON(JSONObject jsonObj) throws Exception{
		// Without an items key the current entries are kept; otherwise they are replaced. An items
		// value that is not an array fails the cast.
		JSONArray jsonItems = (JSONArray) jsonObj.opt("items");
		if(jsonItems != null){
			this.itemArray = new ArrayList<PairItem>();
			int size = jsonItems.length();
			for (int i = 0; i < size; i++) {
				JSONObject jsonItem = jsonItems.getJSONObject(i);
				PairItem item = new PairItem();
				// caption is required; getString throws JSONException when it is missing. A missing
				// value stands for null, since toJSON drops the key for a null value.
				Object value = jsonItem.opt("value");
				String caption = jsonItem.getString("caption");
				// The type was written as an int, so optString gives its decimal text, for example
				// "3", which parseInt turns back into 3; non-numeric text throws
				// NumberFormatException.
				String typeString = jsonItem.optString("type");
				// optString yields "" when the type is absent
				if(value != null && typeString != null && !typeString.isEmpty()){
					int type = Integer.parseInt(typeString);
					value = TypeConvertor.toJavaType(type,value);
				}
				item.setValue(value);
				item.setCaption(caption);
				this.itemArray.add(item);
			}
		}
	}
}
