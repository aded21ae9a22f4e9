/*
 * Holds the position, size, chart type and source table key of a chart embedded in a report, with
 * no nested elements. getCompositeType reports ReportEmbedType.Chart. The image and text embeds
 * return their own constants from the same method, so that value is what tells the three apart.
 * clone copies all six fields into a new instance.
 */
package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A chart placed on the page, drawn from a data table.
 */
public class MetaReportChart extends AbstractCompositeObject {
	public static final String TAG_NAME = "Chart";

	/**
	 * Position and size start at 0. An unset chart has width 0 and height 0, so it covers no area
	 * until sized.
	 */
	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	private String chartType = "";
	/**
	 * Key of the data table the chart draws from; empty until set.
	 */
	private String tableKey = "";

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

	public String getChartType() {
		return chartType;
	}

	public void setChartType(String chartType) {
		this.chartType = chartType;
	}

	public String getTableKey() {
		return tableKey;
	}

	public void setTableKey(String tableKey) {
		this.tableKey = tableKey;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportChart newInstance() {
		return new MetaReportChart();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// A Chart element has no child objects, so every tag yields null.
		return null;
	}

	@Override
	public MetaReportChart clone() {
		MetaReportChart newObject = newInstance();
		newObject.setX(x);
		newObject.setY(y);
		newObject.setWidth(width);
		newObject.setHeight(height);
		newObject.setChartType(chartType);
		newObject.setTableKey(tableKey);
		return newObject;
	}

	@Override
	public int getCompositeType() {
		return ReportEmbedType.Chart;
	}
}
