/*
 * Maps one chart series element to MetaSeries and back through three string attributes; the series
 * has no component attributes, so it extends the plain DOM action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.chart;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaSeries;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads one chart series: DataKey, Title and SplitDataKey.
 */
public class MetaSeriesAction extends BaseDomAction<MetaSeries> {

	@Override
	public void load(Document document, Element element, MetaSeries meta, int runType) {
		// DataKey, Title and SplitDataKey each fall back to an empty string, so a series without
		// SplitDataKey simply keeps it empty.
		meta.setDataKey(DomHelper.readAttr(element, "DataKey", ""));
		meta.setTitle(DomHelper.readAttr(element, "Title", ""));
		meta.setSplitDataKey(DomHelper.readAttr(element, "SplitDataKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaSeries meta, int runType) {
		// Save mirrors load with identical fallbacks.
		DomHelper.writeAttr(element, "DataKey", meta.getDataKey(), "");
		DomHelper.writeAttr(element, "Title", meta.getTitle(), "");
		DomHelper.writeAttr(element, "SplitDataKey", meta.getSplitDataKey(), "");
	}
}
