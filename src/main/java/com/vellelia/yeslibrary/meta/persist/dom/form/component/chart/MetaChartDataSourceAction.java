/*
 * Moves the BindingKey attribute between a chart data source's DOM element and its
 * MetaChartDataSource. Load reads it into the meta object, and save writes it back under the same
 * name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.chart;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.chart.MetaChartDataSource;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaChartDataSourceAction extends BaseDomAction<MetaChartDataSource> {

	@Override
	public void load(Document document, Element element, MetaChartDataSource meta, int runType) {
		// The empty string is used as the fallback here and as the default in save, so both
		// directions share one assumed value.
		meta.setBindingKey(DomHelper.readAttr(element, "BindingKey", ""));
	}

	@Override
	public void save(Document document, Element element, MetaChartDataSource meta, int runType) {
		DomHelper.writeAttr(element, "BindingKey", meta.getBindingKey(), "");
	}

}
