/*
 * Keeps an ordered list of embedded objects and moves it to and from JSON. Each object goes into
 * the objs array and is rebuilt from its type code. Codes 0, 1 and 2 select text, image and chart;
 * image and chart return 1 and 2 from getType.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内嵌的内容列表
 * 
 */
public class OutputEmbed implements JSONSerializable {

	private ArrayList<OutputEmbedObject> objArray = null;

	public OutputEmbed() {
		objArray = new ArrayList<OutputEmbedObject>();
	}

	public void add(OutputEmbedObject obj) {
		objArray.add(obj);
	}

	public int size() {
		return objArray.size();
	}

	public OutputEmbedObject get(int index) {
		return objArray.get(index);
	}

	public Iterator<OutputEmbedObject> iterator() {
		return objArray.iterator();
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		// objArray is set in the constructor and never reassigned, so objs is always written, as
		// an empty array when the list is empty.
		if (this.objArray != null) {
			JSONArray jsonArray = new JSONArray();
			Iterator<OutputEmbedObject> it = this.objArray.iterator();
			OutputEmbedObject obj = null;
			while (it.hasNext()) {
				obj = it.next();
				jsonArray.put(obj.toJSON());
			}
			rtn.put("objs", jsonArray);
		}
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		JSONArray jsonArray = json.optJSONArray("objs");
		if (jsonArray != null) {
			JSONObject jsonObj = null;
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				// getJSONObject throws if an element is not an object, which stops the read with
				// earlier entries already added.
				jsonObj = jsonArray.getJSONObject(i);
				int type = jsonObj.optInt("type");

				OutputEmbedObject obj = null;
				// 0：文本，1：图像，2：图表
				switch (type) {
				case 0:
					obj = new OutputEmbedText();
					break;
				case 1:
					obj = new OutputEmbedImage();
					break;
				case 2:
					obj = new OutputEmbedChart();
					break;
				default:
					break;
				}
				obj.fromJSON(jsonObj);
				// Entries are appended to whatever the list already holds; nothing is cleared
				// first.
				this.objArray.add(obj);
			}
		}
	}
}
