/*
 * One report page: paper size, four margins, column and row lists and an optional embed, moved to
 * and from JSON. toJSON writes the numbers, then columns and rows as arrays of each element's own
 * JSON in list order, then the embed or JSON null. fromJSON reads the same keys back and replaces
 * the lists' contents, so a page can be reloaded in place. Callers fill the columns and rows
 * through the lists that getColumns and getRows return.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 一页报表：纸张大小、边距、列、行以及内嵌对象
 */
public class OutputPage implements JSONSerializable {
	private int width = 0;
	private int height = 0;
	private int leftMargin = 0;
	private int topMargin = 0;
	private int rightMargin = 0;
	private int bottomMargin = 0;
	/**
	 * Final lists: fromJSON clears and refills these same objects, so a list taken earlier from
	 * getColumns or getRows still shows the page's current contents.
	 */
	private final ArrayList<OutputColumn> columns = new ArrayList<OutputColumn>();
	private final ArrayList<OutputRow> rows = new ArrayList<OutputRow>();
	private OutputEmbed embed = null;

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getLeftMargin() {
		return leftMargin;
	}

	public int getTopMargin() {
		return topMargin;
	}

	public int getRightMargin() {
		return rightMargin;
	}

	public int getBottomMargin() {
		return bottomMargin;
	}

	/**
	 * Margins are set together only; there is no setter per side.
	 */
	public void setMargin(int left, int top, int right, int bottom) {
		this.leftMargin = left;
		this.topMargin = top;
		this.rightMargin = right;
		this.bottomMargin = bottom;
	}

	public ArrayList<OutputColumn> getColumns() {
		return columns;
	}

	public ArrayList<OutputRow> getRows() {
		return rows;
	}

	public OutputEmbed getEmbed() {
		return embed;
	}

	public void setEmbed(OutputEmbed embed) {
		this.embed = embed;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		rtn.put("width", this.width);
		rtn.put("height", this.height);
		rtn.put("leftMargin", this.leftMargin);
		rtn.put("topMargin", this.topMargin);
		rtn.put("rightMargin", this.rightMargin);
		rtn.put("bottomMargin", this.bottomMargin);
		JSONArray columnArray = new JSONArray();
		for (OutputColumn column : columns) {
			columnArray.put(column.toJSON());
		}
		rtn.put("columns", columnArray);
		JSONArray rowArray = new JSONArray();
		for (OutputRow row : rows) {
			rowArray.put(row.toJSON());
		}
		rtn.put("rows", rowArray);
		rtn.put("embed", (this.embed != null ? this.embed.toJSON() : JSONObject.NULL));
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		this.width = json.optInt("width");
		this.height = json.optInt("height");
		this.leftMargin = json.optInt("leftMargin");
		this.topMargin = json.optInt("topMargin");
		this.rightMargin = json.optInt("rightMargin");
		this.bottomMargin = json.optInt("bottomMargin");
		// Cleared first so a repeated read gives only the JSON's columns, not old ones plus new.
		columns.clear();
		// optJSONArray returns null for a missing key, which leaves the list empty.
		JSONArray columnArray = json.optJSONArray("columns");
		if (columnArray != null) {
			for (int i = 0; i < columnArray.length(); i++) {
				OutputColumn column = new OutputColumn();
				column.fromJSON(columnArray.getJSONObject(i));
				columns.add(column);
			}
		}
		rows.clear();
		JSONArray rowArray = json.optJSONArray("rows");
		if (rowArray != null) {
			for (int i = 0; i < rowArray.length(); i++) {
				OutputRow row = new OutputRow();
				row.fromJSON(rowArray.getJSONObject(i));
				rows.add(row);
			}
		}
		// optJSONObject returns null when embed is missing or JSON null; the result of
		// readFromJSON replaces the current embed.
		this.embed = SerializableUtils.readFromJSON(new OutputEmbed(), json.optJSONObject("embed"));
	}
}
