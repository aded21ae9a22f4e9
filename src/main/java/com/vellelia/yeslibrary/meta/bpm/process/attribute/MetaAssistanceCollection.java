/*
 * Holds a node's assistance entries (audit, countersign and user-task nodes) as MetaNode values in
 * the inherited elementMap, and moves them to and from JSON. Children are built from their tag by
 * createAssitance, which the createChildMetaElement override and fromJSON both call. toJSON writes
 * each element's own JSON into an "items" array. fromJSON reads that array back, rebuilding each
 * item from its "tag-name" field and adding it to whatever the collection already holds.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaAudit;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaCountersign;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaNode;
import com.vellelia.yeslibrary.meta.bpm.process.node.MetaUserTask;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 节点扩展信息列表
 * 
 */
public class MetaAssistanceCollection extends AbstractBPMCollection<MetaNode> {

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public final static String TAG_NAME = "AssistanceCollection";

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaAssistanceCollection();
	}

	/**
	 * Tags are matched ignoring case: "Audit", "Countersign" and "UserTask" each give a new empty
	 * node of that type, and any other tag gives null.
	 */
	private MetaNode createAssitance(String tag) {

		MetaNode assistance = null;
		if (tag.equalsIgnoreCase("Audit")) {

			// 审批节点
			assistance = new MetaAudit();
		} else if (tag.equalsIgnoreCase("Countersign")) {

			// 会签节点
			assistance = new MetaCountersign();
		} else if (tag.equalsIgnoreCase("UserTask")) {

			// 用户活动
			assistance = new MetaUserTask();
		}
		return assistance;
	}

	@Override
	protected MetaNode createChildMetaElement(String tagName) {
		return createAssitance(tagName);
	}

	/**
	 * 将数据转化为json串
	 * 
	 * @return
	 */
	@Override
	public JSONObject toJSON() throws JSONException {
		JSONObject json = new JSONObject();
		JSONArray itemsArray = new JSONArray();
		// Elements are written in elementMap's iteration order; only the values go out, and the
		// map keys are not written.
		Iterator<Map.Entry<String, MetaNode>> iterator = this.elementMap.entrySet()
				.iterator();
		MetaNode assistance;
		Map.Entry<String, MetaNode> entry = null;
		while (iterator.hasNext()) {
			entry = iterator.next();
			assistance = entry.getValue();
			itemsArray.put(assistance.toJSON());
		}
		json.put("items", itemsArray);
		return json;
	}

	/**
	 * 将json串转为数据
	 */
	@Override
	public void fromJSON(JSONObject json) throws JSONException {
		// Without an "items" key nothing changes; existing elements are never cleared before items
		// are added.
		if (json.has("items")) {
			JSONArray itemsArray = json.getJSONArray("items");
			int length = itemsArray.length();
			JSONObject assitanceJSON;
			MetaNode assitance;
			String tagName;
			for (int i = 0; i < length; i++) {
				assitanceJSON = itemsArray.getJSONObject(i);
				// getString throws JSONException when an item lacks "tag-name", which stops the
				// load part way with the earlier items already added.
				tagName = assitanceJSON.getString("tag-name");
				assitance = createAssitance(tagName);
				// The node loads its fields before add, so it enters the collection fully
				// populated.
				assitance.fromJSON(assitanceJSON);
				add(assitance);
			}
		}

	}

}
