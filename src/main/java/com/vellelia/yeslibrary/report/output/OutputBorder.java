/*
 * Holds the style and color of each of a cell's four borders and moves them to and from JSON.
 * Styles default to BorderStyle.NONE and colors to null. clone returns a copy whose colors are
 * separate objects. toJSON and fromJSON use the same eight keys, so a border written by one is
 * read by the other.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;
import com.vellelia.yeslibrary.report.base.BorderStyle;

import org.json.JSONObject;

/**
 * Excel边框数据对象
 * 
 */
public class OutputBorder implements JSONSerializable {
	/**
	 * 左边框显示样式
	 */
	private int leftStyle = BorderStyle.NONE;
	/**
	 * 左边框颜色
	 */
	private OutputColor leftColor = null;
	/**
	 * 顶边框显示样式
	 */
	private int topStyle = BorderStyle.NONE;
	/**
	 * 顶边框颜色
	 */
	private OutputColor topColor = null;
	/**
	 * 右边框显示样式
	 */
	private int rightStyle = BorderStyle.NONE;
	/**
	 * 右边框颜色
	 */
	private OutputColor rightColor = null;
	/**
	 * 底边框显示样式
	 */
	private int bottomStyle = BorderStyle.NONE;
	/**
	 * 底边框颜色
	 */
	private OutputColor bottomColor = null;

	/**
	 * 设置左边框显示样式
	 */
	public void setLeftStyle(int leftStyle) {
		// Any int is stored without a range check; the BorderStyle codes run from 0 (NONE) to 3
		// (SolidBold).
		this.leftStyle = leftStyle;
	}

	/**
	 * 获取左边框显示样式
	 */
	public int getLeftStyle() {
		return this.leftStyle;
	}

	/**
	 * 设置左边框颜色
	 */
	public void setLeftColor(OutputColor leftColor) {
		this.leftColor = leftColor;
	}

	/**
	 * 获取左边框颜色
	 */
	public OutputColor getLeftColor() {
		return this.leftColor;
	}

	/**
	 * 设置顶边框显示样式
	 */
	public void setTopStyle(int topStyle) {
		this.topStyle = topStyle;
	}

	/**
	 * 获取顶边框显示样式
	 */
	public int getTopStyle() {
		return this.topStyle;
	}

	/**
	 * 设置顶边框颜色
	 */
	public void setTopColor(OutputColor topColor) {
		this.topColor = topColor;
	}

	/**
	 * 获取顶边框颜色
	 */
	public OutputColor getTopColor() {
		return this.topColor;
	}

	/**
	 * 设置右边框显示样式
	 */
	public void setRightStyle(int rightStyle) {
		this.rightStyle = rightStyle;
	}

	/**
	 * 获取右边框显示样式
	 */
	public int getRightStyle() {
		return this.rightStyle;
	}

	/**
	 * 设置右边框颜色
	 */
	public void setRightColor(OutputColor rightColor) {
		this.rightColor = rightColor;
	}

	/**
	 * 获取右边框颜色
	 */
	public OutputColor getRightColor() {
		return this.rightColor;
	}

	/**
	 * 设置底边框显示样式
	 */
	public void setBottomStyle(int bottomStyle) {
		this.bottomStyle = bottomStyle;
	}

	/**
	 * 获取底边框显示样式
	 */
	public int getBottomStyle() {
		return this.bottomStyle;
	}

	/**
	 * 设置底边框颜色
	 */
	public void setBottomColor(OutputColor bottomColor) {
		this.bottomColor = bottomColor;
	}

	/**
	 * 获取底边框颜色
	 */
	public OutputColor getBottomColor() {
		return this.bottomColor;
	}

	/**
	 * 克隆对象
	 */
	@Override
	public OutputBorder clone() {
		// The four colors are copied into new objects, so changing the public r, g and b of one
		// border's color does not change the other. Styles are plain ints and are copied.
		OutputBorder newObject = new OutputBorder();
		newObject.setLeftColor(copyColor(this.leftColor));
		newObject.setTopColor(copyColor(this.topColor));
		newObject.setRightColor(copyColor(this.rightColor));
		newObject.setBottomColor(copyColor(this.bottomColor));
		newObject.setLeftStyle(this.leftStyle);
		newObject.setTopStyle(this.topStyle);
		newObject.setRightStyle(this.rightStyle);
		newObject.setBottomStyle(this.bottomStyle);
		return newObject;
	}

	private static OutputColor copyColor(OutputColor color) {
		// A fresh OutputColor keeps the copy apart from the original's public r, g and b fields;
		// null stays null.
		return color == null ? null : new OutputColor(color.r, color.g, color.b);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		// A null color is written as JSON null, so all four color keys are always present in the
		// output.
		rtn.put("leftColor", (this.leftColor != null ? this.leftColor.toJSON() : JSONObject.NULL));
		rtn.put("topColor", (this.topColor != null ? this.topColor.toJSON() : JSONObject.NULL));
		rtn.put("rightColor", (this.rightColor != null ? this.rightColor.toJSON() : JSONObject.NULL));
		rtn.put("bottomColor", (this.bottomColor != null ? this.bottomColor.toJSON() : JSONObject.NULL));
		rtn.put("leftStyle", this.leftStyle);
		rtn.put("topStyle", this.topStyle);
		rtn.put("rightStyle", this.rightStyle);
		rtn.put("bottomStyle", this.bottomStyle);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) throws Exception {
		// optJSONObject yields null when the key is missing, holds JSON null or holds a
		// non-object, and that null is what readFromJSON receives.
		this.leftColor = SerializableUtils.readFromJSON(new OutputColor(), json.optJSONObject("leftColor"));
		this.topColor = SerializableUtils.readFromJSON(new OutputColor(), json.optJSONObject("topColor"));
		this.rightColor = SerializableUtils.readFromJSON(new OutputColor(), json.optJSONObject("rightColor"));
		this.bottomColor = SerializableUtils.readFromJSON(new OutputColor(), json.optJSONObject("bottomColor"));
		// optInt gives 0 for a missing key, which is BorderStyle.NONE, so an absent style reads
		// back as no border.
		this.leftStyle = json.optInt("leftStyle");
		this.topStyle = json.optInt("topStyle");
		this.rightStyle = json.optInt("rightStyle");
		this.bottomStyle = json.optInt("bottomStyle");
	}

}
