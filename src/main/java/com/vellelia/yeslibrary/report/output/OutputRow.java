/*
 * One output row: its height and its cells in list order, written to JSON as height plus a cells
 * array and read back into the same row.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 输出行：行高和各列的单元格
 */
public class OutputRow implements JSONSerializable {
	private int height = 0;
	/**
	 * Final and reached only through add, size and get, so the row alone holds its cells list.
	 */
	private final ArrayList<OutputCell> cells = new ArrayList<OutputCell>();

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void add(OutputCell cell) {
		cells.add(cell);
	}

	public int size() {
		return cells.size();
	}

	public OutputCell get(int index) {
		return cells.get(index);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		rtn.put("height", this.height);
		JSONArray array = new JSONArray();
		for (OutputCell cell : cells) {
			array.put(cell.toJSON());
		}
		rtn.put("cells", array);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		this.height = json.optInt("height");
		// Cleared before reading, so fromJSON replaces the cells, unlike OutputPageSet.fromJSON,
		// which appends pages.
		cells.clear();
		JSONArray array = json.optJSONArray("cells");
		if (array != null) {
			for (int i = 0; i < array.length(); i++) {
				OutputCell cell = new OutputCell();
				cell.fromJSON(array.getJSONObject(i));
				cells.add(cell);
			}
		}
	}
}
