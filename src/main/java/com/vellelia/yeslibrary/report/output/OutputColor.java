package com.vellelia.yeslibrary.report.output;

import com.vellelia.yeslibrary.common.json.JSONSerializable;

import org.json.JSONObject;

/**
 * Excel颜色数据
 * 
 */
public class OutputColor implements JSONSerializable {

	/**
	 * 红色
	 */
	public int r;
	/**
	 * 绿色
	 */
	public int g;
	/**
	 * 蓝色
	 */
	public int b;

	/**
	 * 构造函数
	 */
	public OutputColor() {
	}

	/**
	 * 构造函数
	 * 
	 * @param r
	 *            红
	 * @param g
	 *            绿
	 * @param b
	 *            蓝
	 */
	public OutputColor(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}

	/**
	 * 构造函数
	 * 
	 * @param r
	 *            红
	 * @param g
	 *            绿
	 * @param b
	 *            蓝
	 */
	public OutputColor(float r, float g, float b) {
		// Components are expected in 0..1, scaled to 0..255 and truncated. For example, 0.5f gives
		// 127.5, which becomes 127. Values are not clamped, so 2f gives 510.
		this.r = (int) (255f * r);
		this.g = (int) (255f * g);
		this.b = (int) (255f * b);
	}

	/**
	 * 获取红色
	 */
	public int getR() {
		return this.r;
	}

	/**
	 * 获取绿色
	 */
	public int getG() {
		return this.g;
	}

	/**
	 * 获取蓝色
	 */
	public int getB() {
		return this.b;
	}

	/**
	 * 获取颜色
	 * 
	 * @param r
	 *            红
	 * @param g
	 *            绿
	 * @param b
	 *            蓝
	 * @return 颜色对象
	 */
	public static OutputColor color(int r, int g, int b) {
		// Same result as the int constructor.
		return new OutputColor(r, g, b);
	}

	@Override
	public JSONObject toJSON() throws Exception {
		JSONObject rtn = new JSONObject();
		rtn.put("r", this.r);
		rtn.put("g", this.g);
		rtn.put("b", this.b);
		return rtn;
	}

	@Override
	public void fromJSON(JSONObject json) {
		// A missing component reads as 0.
		this.r = json.optInt("r");
		this.g = json.optInt("g");
		this.b = json.optInt("b");
	}

}
