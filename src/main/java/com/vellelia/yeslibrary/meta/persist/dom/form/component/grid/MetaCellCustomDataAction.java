package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.meta.form.component.grid.MetaCellCustomData;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * CellCustomData has no attributes of its own; its items are read by their own actions.
 */
public class MetaCellCustomDataAction extends BaseDomAction<MetaCellCustomData> {

	@Override
	public void load(Document doc, Element ele, MetaCellCustomData meta, int runType) {
	}

	@Override
	public void save(Document doc, Element ele, MetaCellCustomData meta, int runType) {
	}
}
