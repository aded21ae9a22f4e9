/*
 * Loads and saves a MetaChart by running the shared component handling first and then reading or
 * writing nine chart attributes. These cover the type, source, titles, series layout, value
 * display, fill and animation, each with matching names and defaults in both directions. Only the
 * chart type is converted, through ChartType, between its text form and the value the meta object
 * holds.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.chart;

import com.vellelia.yeslibrary.common.def.ChartType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChart;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChartAction extends MetaComponentAction<MetaChart> {

	@Override
	public void load(Document document, Element element, MetaChart meta, int runType) {
		// The inherited component load runs before the chart attributes, so base attributes are
		// handled the same way as for other components.
		super.load(document, element, meta, runType);

		// A missing ChartType falls back to the text Line before ChartType.parse turns it into the
		// type value.
		meta.setChartType(ChartType.parse(DomHelper.readAttr(element, "ChartType", "Line")));
		meta.setSourceType(DomHelper.readAttr(element, "SourceType", ""));
		meta.setTitle(DomHelper.readAttr(element, "Title", ""));
		meta.setSeriesInRow(DomHelper.readAttr(element, "SeriesInRow", false));
		meta.setSeriesAxisTitle(DomHelper.readAttr(element, "SeriesAxisTitle", ""));
		meta.setCategoryAxisTitle(DomHelper.readAttr(element, "CategoryAxisTitle", ""));
		meta.setShowValues(DomHelper.readAttr(element, "ShowValues", true));
		meta.setFill(DomHelper.readAttr(element, "Fill", false));
		meta.setHasAnimation(DomHelper.readAttr(element, "HasAnimation", false));
	}

	@Override
	public void save(Document document, Element element, MetaChart meta, int runType) {
		super.save(document, element, meta, runType);

		// ChartType.toString reverses the parse done in load, and Line is again the default.
		DomHelper.writeAttr(element, "ChartType", ChartType.toString(meta.getChartType()), "Line");
		DomHelper.writeAttr(element, "SourceType", meta.getSourceType(), "");
		DomHelper.writeAttr(element, "Title", meta.getTitle(), "");
		DomHelper.writeAttr(element, "SeriesInRow", meta.getSeriesInRow(), false);
		DomHelper.writeAttr(element, "SeriesAxisTitle", meta.getSeriesAxisTitle(), "");
		DomHelper.writeAttr(element, "CategoryAxisTitle", meta.getCategoryAxisTitle(), "");
		DomHelper.writeAttr(element, "ShowValues", meta.isShowValues(), true);
		DomHelper.writeAttr(element, "Fill", meta.isFill(), false);
		DomHelper.writeAttr(element, "HasAnimation", meta.isHasAnimation(), false);
	}
}
