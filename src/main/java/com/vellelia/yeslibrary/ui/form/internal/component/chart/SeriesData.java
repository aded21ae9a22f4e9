/*
 * Holds one chart series: a title, empty by default, and an ordered list of BigDecimal values
 * indexed by category position.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import com.vellelia.yeslibrary.common.json.JSONHelper;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SeriesData {
	private String title = "";
	private final ArrayList<BigDecimal> valueArray;

	/**
	 * 构造函数
	 */
	public SeriesData() {
		valueArray = new ArrayList<>();
	}

	/**
	 * 构造函数
	 */
	public SeriesData(String title, double[] values) {
		this.title = title;
		this.valueArray = new ArrayList<>();
		for (double value : values) {
			// new BigDecimal(double) keeps the exact binary value, so 0.1 becomes
			// 0.1000000000000000055511151231257827021181583404541015625.
			valueArray.add(new BigDecimal(value));
		}
	}

	/** 添加count个0值 */
	public void init(int count) {
		// Appends to whatever is already in the list; the builder calls it on a new series so that
		// indices 0 to count-1 exist for set.
		for (int i = 0; i < count; i++) {
			this.valueArray.add(new BigDecimal(0));
		}
	}

	/**
	 * @return 返回 title。
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @param title
	 *            The title to set.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/** 添加值 */
	public void add(BigDecimal value) {
		this.valueArray.add(value);
	}

	/** 修改值 */
	public void set(int index, BigDecimal value) {
		// Out-of-range indices are ignored silently, whereas get throws for them.
		if (index >= 0 && index < this.valueArray.size()) {
			this.valueArray.set(index, value);
		}
	}

	/** 获取值 */
	public BigDecimal get(int index) {
		return this.valueArray.get(index);
	}

	/**
	 * @return 数据数量
	 */
	public int size() {
		return this.valueArray.size();
	}

	/**
	 * Writes the title under name, empty by default, and the values in order under data.
	 */
	public JSONObject toJSON() throws Exception {
		JSONObject jsonObj = new JSONObject();
		JSONHelper.writeToJSON(jsonObj, "name", this.title, "");

		JSONArray data = new JSONArray();
		for (BigDecimal value : this.valueArray) {
			data.put(value);
		}
		jsonObj.put("data", data);

		return jsonObj;
	}
}
