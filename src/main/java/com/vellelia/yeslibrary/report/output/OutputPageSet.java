/*
 * All pages of a report output in order, written as a JSON object whose pages array holds each
 * page's own JSON.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 报表输出的全部页面，GetOutputPage 的返回结果
 */
public class OutputPageSet implements JSONSerializable {
	private final ArrayList<OutputPage> pages = new ArrayList<OutputPage>();

	public void add(OutputPage page) {
		pages.add(page);
	}

	public int size() {
		return pages.size();
	}

	/**
	 * The index runs from 0 to size() - 1; ArrayList throws IndexOutOfBoundsException outside that
	 * range.
	 */
	public OutputPage get(int index) {
		return pages.get(index);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		JSONArray array = new JSONArray();
		for (OutputPage page : pages) {
			array.put(page.toJSON());
		}
		rtn.put("pages", array);
		return rtn;
	}

	/**
	 * Pages are appended in reply order to those already held.
	 */
	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// With no pages array the set stays as it was; each element must be a JSON object or
		// getJSONObject throws.
		JSONArray array = json.optJSONArray("pages");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				OutputPage page = new OutputPage();
				page.fromJSON(array.getJSONObject(i));
				pages.add(page);
			}
		}
	}
}
