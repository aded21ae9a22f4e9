/*
 * Holds the data binding of a chart: a binding key, an ordered list of MetaSeries and at most one
 * MetaCategory. During parsing, createChildMetaObject appends a new series for each Series tag and
 * replaces the category for a Category tag. It returns the new object so the caller can fill it,
 * and yields null for any other tag. clone deep-copies both the series list and the category.
 */
package com.vellelia.yeslibrary.meta.form.component.chart;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;

public class MetaChartDataSource extends AbstractMetaObject {
	private String bindingKey = "";
	/**
	 * Created in the constructor, so it is non-null unless setSeriesArray replaces it; each parsed
	 * Series is appended, so the order follows the definition.
	 */
	private ArrayList<MetaSeries> seriesArray;
	private MetaCategory category = null;

	public final static String TAG_NAME = "ChartDataSource";

	public MetaChartDataSource() {
		this.seriesArray = new ArrayList<MetaSeries>();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> sons) {
		// The series list is added as one element, not member by member, while the category is
		// added only when present.
		sons.add(this.seriesArray);
		if (this.category != null) {
			sons.add(this.category);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setSeriesArray(ArrayList<MetaSeries> seriesArray) {
		this.seriesArray = seriesArray;
	}

	public ArrayList<MetaSeries> getSeriesArray() {
		return this.seriesArray;
	}

	public void setCategory(MetaCategory category) {
		this.category = category;
	}

	public MetaCategory getCategory() {
		return this.category;
	}

	public void setBindingKey(String bindingKey) {
		this.bindingKey = bindingKey;
	}

	public String getBindingKey() {
		return this.bindingKey;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// Series
		if (MetaSeries.TAG_NAME.equals(tagName)) {
			MetaSeries metaSeries = new MetaSeries();
			this.seriesArray.add(metaSeries);
			obj = metaSeries;
		}
		// Category
		else if (MetaCategory.TAG_NAME.equals(tagName)) {
			// A second Category tag overwrites the first, so only one category is kept.
			this.category = new MetaCategory();
			obj = this.category;
		}
		return obj;
	}

	@Override
	public MetaChartDataSource clone() {
		MetaChartDataSource newObject = new MetaChartDataSource();
		newObject.setBindingKey(this.bindingKey);
		ArrayList<MetaSeries> newSeriesArray = new ArrayList<MetaSeries>();
		// Each series is cloned into a new list, so adding or removing series on the copy does not
		// touch this data source.
		for (MetaSeries series : this.seriesArray) {
			newSeriesArray.add(series.clone());
		}
		newObject.setSeriesArray(newSeriesArray);
		newObject.setCategory(this.category == null ? null : this.category.clone());
		return newObject;
	}

	@Override
	public MetaChartDataSource newInstance() {
		return new MetaChartDataSource();
	}

}
