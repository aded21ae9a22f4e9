/*
 * Holds an embedded object's place and size on a report page plus its source, and moves them to
 * and from JSON. Subclasses give getType and extend toJSON and fromJSON by calling the super
 * version first, then adding their own keys.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * 内嵌对象：文本、图像或图表，按页面坐标放置
 */
public abstract class OutputEmbedObject implements JSONSerializable {
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	/**
	 * Image or chart address, or the object's data; empty for text.
	 */
	private String source = "";

	/**
	 * 0 text, 1 image, 2 chart, the codes OutputEmbed.fromJSON reads back.
	 */
	public abstract int getType();

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		// The type code goes out with the data so a reader can pick the subclass; fromJSON never
		// reads it, since each subclass fixes its own code.
		rtn.put("type", getType());
		rtn.put("x", this.x);
		rtn.put("y", this.y);
		rtn.put("width", this.width);
		rtn.put("height", this.height);
		rtn.put("source", this.source);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// optInt gives 0 for a missing key, the same as the field defaults, and optString gives ""
		// for a missing source.
		this.x = json.optInt("x");
		this.y = json.optInt("y");
		this.width = json.optInt("width");
		this.height = json.optInt("height");
		this.source = json.optString("source");
	}
}
