/*
 * Describes one output column's width, whether it is locked and whether it is visible. clone
 * copies all three, and the JSON form uses the keys width, lock and visible.
 */
package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * Excel显示列数据
 * 
 */
public class OutputColumn implements JSONSerializable {
	/**
	 * 列宽度
	 */
	private int width = 0;
	/**
	 * 列是否固定
	 */
	private boolean lock = false;
	/**
	 * 列是否可见
	 */
	private boolean visible = true;

	/**
	 * 设置列宽度
	 */
	public void setWidth(int width) {
		this.width = width;
	}

	/**
	 * 获取列宽度
	 */
	public int getWidth() {
		return this.width;
	}

	/**
	 * 设置列固定
	 */
	public void setLock(boolean lock) {
		this.lock = lock;
	}

	/**
	 * 获取列是否固定
	 */
	public boolean isLock() {
		return this.lock;
	}

	/**
	 * 设置列可见
	 */
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * 获取列可见
	 */
	public boolean isVisible() {
		return this.visible;
	}

	/**
	 * 克隆对象
	 */
	@Override
	public OutputColumn clone() {
		OutputColumn newObj = new OutputColumn();
		newObj.setWidth(this.width);
		newObj.setLock(this.lock);
		newObj.setVisible(this.visible);
		return newObj;
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		rtn.put("width", this.width);
		rtn.put("lock", this.lock);
		rtn.put("visible", this.visible);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) {
		// A missing width reads as 0, the same as a new column.
		this.width = json.optInt("width");
		this.lock = json.optBoolean("lock");
		// optBoolean gives false for a missing key, so a column read from JSON without visible
		// comes back hidden, even though new columns start visible.
		this.visible = json.optBoolean("visible");
	}
}
