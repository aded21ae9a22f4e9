/*
 * Holds chart content built from a form: a title, series-axis and category-axis titles, a category
 * list, and series whose values line up with category indices. Series are kept in the order they
 * were added, and that index decides each series' colour in the chart. toJSON writes the same
 * content as an object with the title fields plus categories and series arrays.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import com.vellelia.yeslibrary.common.json.JSONHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartDataModel {
	private String title = "";
	private String seriesAxisTitle = "";
	private String categoryAxisTitle = "";

	private final ArrayList<SeriesData> seriesArray;
	/**
	 * Null until setCategory is called; the chart treats a null category as having no data and
	 * skips rendering.
	 */
	private CategoryData category = null;

	/**
	 * 构造函数
	 */
	public ChartDataModel() {
		this.seriesArray = new ArrayList<SeriesData>();
	}

	/**
	 * @return 返回 title。
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 设置 title。
	 * 
	 * @param title
	 *            要设置的 title。
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @return 返回 seriesAxisTitle。
	 */
	public String getSeriesAxisTitle() {
		return seriesAxisTitle;
	}

	/**
	 * 设置 seriesAxisTitle。
	 * 
	 * @param seriesAxisTitle
	 *            要设置的 seriesAxisTitle。
	 */
	public void setSeriesAxisTitle(String seriesAxisTitle) {
		this.seriesAxisTitle = seriesAxisTitle;
	}

	/**
	 * @return 返回 categoryAxisTitle。
	 */
	public String getCategoryAxisTitle() {
		return categoryAxisTitle;
	}

	/**
	 * 设置 categoryAxisTitle。
	 * 
	 * @param categoryAxisTitle
	 *            要设置的 categoryAxisTitle。
	 */
	public void setCategoryAxisTitle(String categoryAxisTitle) {
		this.categoryAxisTitle = categoryAxisTitle;
	}

	/** 添加系列组 */
	public void addSeries(SeriesData series) {
		this.seriesArray.add(series);
	}

	/** 获取系列组长度 */
	public int getSeriesCount() {
		return this.seriesArray.size();
	}

	/** 获取系列组 */
	public SeriesData getSeries(int index) {
		return this.seriesArray.get(index);
	}

	public CategoryData getCategory() {
		return this.category;
	}

	public void setCategory(CategoryData value) {
		this.category = value;
	}

	/**
	 * This reads the category list, so setCategory must have been called first. Titles are written
	 * through JSONHelper with an empty default, and each series adds its own name and data object.
	 */
	public JSONObject toJSON() throws Exception {
		JSONObject jsonObj = new JSONObject();

		JSONHelper.writeToJSON(jsonObj, "title", this.title, "");
		JSONHelper.writeToJSON(jsonObj, "seriesAxisTitle", this.seriesAxisTitle, "");
		JSONHelper.writeToJSON(jsonObj, "categoryAxisTitle", this.categoryAxisTitle, "");

		JSONArray categories = new JSONArray();
		int size = category.size();
		String categoryValue ;
		for (int i = 0; i < size; i++) {
			categoryValue = category.get(i);
			categories.put(categoryValue);
		}
		jsonObj.put("categories", categories);

		JSONArray series = new JSONArray();
		for (SeriesData seriesData : this.seriesArray) {
			series.put(seriesData.toJSON());
		}
		jsonObj.put("series", series);

		return jsonObj;
	}
}
