/*
 * Builds a ChartDataModel from the data table in the form document named by the chart's data
 * source. Data is produced only when the data source is non-null and the source type is
 * DataObject, ignoring case; otherwise the model comes back with no category. Categories are
 * collected first, as the distinct values of the category column in row order, and categoryKey
 * maps each value to its index. Each meta series is then either split into one series per distinct
 * value of a split column, or read as one value per row. categoryKey is filled and never cleared,
 * so each build needs a new builder.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.chart;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.document.Document;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.ViewI18NUtil;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaCategory;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChartDataSource;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaSeries;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class ChartModelBuilder {
	private final IForm form;
	private final MetaChart metaChart;
	/**
	 * Maps a category value to its index in the CategoryData; the category pass fills it and the
	 * split-series pass reads it.
	 */
	private final HashMap<String, Integer> categoryKey;

	public ChartModelBuilder(IForm form, MetaChart metaChart) {
		this.categoryKey = new HashMap<>();
		this.form = form;
		this.metaChart = metaChart;
	}

	public ChartDataModel build() throws Exception {
		Document document = this.form.getDocument();
		ChartDataModel model = new ChartDataModel();

		MetaChartDataSource dataSource = this.metaChart.getDataSource();
		String sourceType = this.metaChart.getSourceType();
		if (dataSource != null && "DataObject".equalsIgnoreCase(sourceType)) {
			String key = dataSource.getBindingKey();
			DataTable table = document.get(key);

			MetaCategory metaCategory = dataSource.getCategory();

			// 整理分类
			CategoryData categoryData = new CategoryData();
			// The table is rewound before every pass, because each pass walks all the rows.
			table.beforeFirst();
			int index = 0;
			int categoryCount = 0;
			Object o;
			String categoryValue;
			Integer categoryIndex;
			while (table.next()) {
				o = table.getObject(metaCategory.getDataKey());
				categoryValue = TypeConvertor.toString(o);
				// Duplicates are skipped: rows A, B, A give categories A and B, with A at 0 and B
				// at 1. index and categoryCount always advance together.
				if (!this.categoryKey.containsKey(categoryValue)) {
					categoryData.add(categoryValue);
					this.categoryKey.put(categoryValue, index);
					index++;
					categoryCount++;
				}
			}
			model.setCategory(categoryData);

			// 构造数据系列
			ArrayList<MetaSeries> metaSeriesArray = dataSource.getSeriesArray();
			for (MetaSeries metaSeries : metaSeriesArray) {
				String splitDataKey = metaSeries.getSplitDataKey();
				// Split series example: rows of (category, split, value) A,x,1 / B,x,2 / A,y,3
				// give series x = [1, 2] and y = [3, 0].
				if (!TextUtils.isEmpty(splitDataKey)) {
					HashMap<Object, SeriesData> seriesMap = new HashMap<>();
					table.beforeFirst();
					Object splitData;
					BigDecimal value;
					SeriesData seriesData;
					while (table.next()) {
						splitData = table.getObject(splitDataKey);
						o = table.getObject(metaSeries.getDataKey());
						value = TypeConvertor.toBigDecimal(o);

						// Keys are the raw split objects, so grouping follows their equals; series
						// join the model in the order their split value is first seen.
						seriesData = seriesMap.get(splitData);

						if (seriesData == null) {
							seriesData = new SeriesData();
							// Pre-filled with one zero per category, so a category with no row for
							// this split value stays 0 and set can write by index.
							seriesData.init(categoryCount);
							seriesData.setTitle(splitData.toString());
							seriesMap.put(splitData, seriesData);
							model.addSeries(seriesData);
						}

						o = table.getObject(metaCategory.getDataKey());
						categoryValue = TypeConvertor.toString(o);
						categoryIndex = this.categoryKey.get(categoryValue);
						if (categoryIndex != null) {
							// A later row with the same split value and category overwrites the
							// earlier value instead of adding to it.
							seriesData.set(categoryIndex, value);
						}
					}
				} else {
					// An unsplit series holds one value per row in row order, not one per
					// category, so it lines up with the categories only when every row has a
					// distinct category value.
					SeriesData seriesData = new SeriesData();
					seriesData.setTitle(ViewI18NUtil.checkString(this.form, "Chart-" + metaChart.getKey(),
							metaSeries.getDataKey(), metaSeries.getTitle()));

					table.beforeFirst();
					while (table.next()) {
						o = table.getObject(metaSeries.getDataKey());
						BigDecimal value = TypeConvertor.toBigDecimal(o);
						seriesData.add(value);
					}

					model.addSeries(seriesData);
				}
			}
		}

		return model;
	}
}
