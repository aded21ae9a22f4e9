/*
 * Holds a dictionary participator: an item key, an item ID string and an allNode flag. It inherits
 * from Participator the absence of child elements. clone copies the three fields. The JSON pair
 * uses the names item-key, item-i-d and all-node.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Participators picked from dictionary items: the item key and the item IDs, optionally with all sub-items.
 */
public class MetaDictionary extends Participator {
	public static final String TAG_NAME = "Dictionary";

	private String itemKey = "";
	private String itemID = "";
	private boolean allNode = false;

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	public String getItemID() {
		return itemID;
	}

	public void setItemID(String itemID) {
		this.itemID = itemID;
	}

	public boolean isAllNode() {
		return allNode;
	}

	public void setAllNode(boolean allNode) {
		this.allNode = allNode;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaDictionary newInstance() {
		return new MetaDictionary();
	}

	@Override
	public MetaDictionary clone() {
		MetaDictionary newObject = newInstance();
		newObject.setItemKey(itemKey);
		newObject.setItemID(itemID);
		newObject.setAllNode(allNode);
		return newObject;
	}

	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("item-key", itemKey);
		// fromJSON reads this same name, item-i-d, so the two must change together or the item ID
		// is lost on a round trip.
		json.put("item-i-d", itemID);
		json.put("all-node", allNode);
		return json;
	}

	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		itemKey = json.optString("item-key", "");
		itemID = json.optString("item-i-d", "");
		// Absent all-node reads as false, and absent strings read as empty, the same as a new
		// object.
		allNode = json.optBoolean("all-node", false);
	}
}
