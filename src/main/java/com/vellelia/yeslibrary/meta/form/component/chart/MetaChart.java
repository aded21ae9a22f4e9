/*
 * Describes a chart control on a form. Its display settings (type, title, axis titles, value
 * labels, fill, animation) are plain fields, since getProperties returns null, and it has an
 * optional MetaChartDataSource child. While parsing, createChildMetaObject builds the data source
 * for a ChartDataSource tag and passes every other tag to MetaComponent. getChildMetaObjects
 * reports that data source after the parent's children. clone copies each field and gives the copy
 * its own data source.
 */
package com.vellelia.yeslibrary.meta.form.component.chart;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

import java.util.LinkedList;

public class MetaChart extends MetaComponent {
	/**
	 * Default chart type, kept until setChartType stores another value; this class passes the
	 * value through without checking it.
	 */
	private int chartType = 5;
	private String sourceType = "";
	private String title = "";
	private boolean seriesInRow = false;
	private String seriesAxisTitle = "";
	private String categoryAxisTitle = "";
	/**
	 * Stays null until a ChartDataSource child is parsed or setDataSource is called, so readers
	 * must handle a chart with no data source.
	 */
	private MetaChartDataSource dataSource = null;
	private boolean showValues = true;
	private boolean fill = false;
	private boolean hasAnimation = false;

	public final static String TAG_NAME = "Chart";

	public MetaChart() {

	}

	public void setChartType(int chartType) {
		this.chartType = chartType;
	}

	public int getChartType() {
		return chartType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setSeriesInRow(boolean seriesInRow) {
		this.seriesInRow = seriesInRow;
	}

	public boolean getSeriesInRow() {
		return seriesInRow;
	}

	public void setSeriesAxisTitle(String seriesAxisTitle) {
		this.seriesAxisTitle = seriesAxisTitle;
	}

	public String getSeriesAxisTitle() {
		return seriesAxisTitle;
	}

	public void setCategoryAxisTitle(String categoryAxisTitle) {
		this.categoryAxisTitle = categoryAxisTitle;
	}

	public String getCategoryAxisTitle() {
		return categoryAxisTitle;
	}

	public void setDataSource(MetaChartDataSource dataSource) {
		this.dataSource = dataSource;
	}

	public MetaChartDataSource getDataSource() {
		return dataSource;
	}

	public boolean isShowValues() {
		return showValues;
	}

	public void setShowValues(boolean showValues) {
		this.showValues = showValues;
	}

	public boolean isFill() {
		return fill;
	}

	public void setFill(boolean fill) {
		this.fill = fill;
	}

	public boolean isHasAnimation() {
		return hasAnimation;
	}

	public void setHasAnimation(boolean hasAnimation) {
		this.hasAnimation = hasAnimation;
	}

	@Override
	public int getControlType() {
		return ControlType.CHART;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> sons) {
		super.getChildMetaObjects(sons);
		// The data source is added after the children gathered by MetaComponent, so it comes last
		// in the list; it is passed even while still null.
		addAll(sons, new Object[]{dataSource});
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject obj = null;
		// ChartDataSource
		if (MetaChartDataSource.TAG_NAME.equals(tagName)) {
			// Each ChartDataSource tag replaces the earlier one, so with two such tags only the
			// last is kept.
			dataSource = new MetaChartDataSource();
			obj = dataSource;
		} else {
			obj = super.createChildMetaObject(metaEnv, doc, node, tagName, flag, runType);
		}
		return obj;
	}

	@Override
	public MetaChart clone() {
		// The cast relies on MetaComponent's clone returning a MetaChart; each chart field is then
		// set on that copy.
		MetaChart newObject = (MetaChart) super.clone();
		newObject.setChartType(this.chartType);
		newObject.setSourceType(this.sourceType);
		newObject.setTitle(this.title);
		newObject.setSeriesInRow(this.seriesInRow);
		newObject.setSeriesAxisTitle(this.seriesAxisTitle);
		newObject.setCategoryAxisTitle(this.categoryAxisTitle);
		// The data source is cloned, not shared, so editing the copy's series or category leaves
		// this chart unchanged.
		newObject.setDataSource(this.dataSource == null ? null : this.dataSource.clone());
		newObject.setShowValues(this.showValues);
		newObject.setFill(this.fill);
		newObject.setHasAnimation(this.hasAnimation);
		return newObject;
	}

	@Override
	public MetaChart newInstance() {
		return new MetaChart();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
