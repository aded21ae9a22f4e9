/*
 * Maps a MetaFilter to and from one DOM element's attributes. load reads Type, Expression, Query,
 * Op, Condition and FilterDependency into the meta, and save writes the same six attribute names
 * back. Type and Op are stored as text and converted through DictFilterType and FilterOptSign,
 * using parse on load and toString on save, so each pair must agree for the value to survive a
 * round trip.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.DictFilterType;
import com.vellelia.yeslibrary.common.def.FilterOptSign;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Unlike the DomPropertiesAction loaders, load sets every field unconditionally. A missing
 * attribute replaces the current value with the readAttr default.
 */
public class MetaFilterAction extends BaseDomAction<MetaFilter> {
	@Override
	public void load(Document doc, Element element, MetaFilter meta, int runType) {
		// When Type is absent, DictFilterType.parse receives "". Save also passes "" as the Type
		// default.
		int type = DictFilterType.parse(DomHelper.readAttr(element, "Type", ""));
		meta.setType(type);
		meta.setExpression(DomHelper.readAttr(element, "Expression", ""));
		meta.setQuery(DomHelper.readAttr(element, "Query", ""));
		// The "AND" default here matches the one passed in save. Change both together.
		meta.setOp(FilterOptSign.parse(DomHelper.readAttr(element, "Op", "AND")));
		// Condition and FilterDependency are kept as raw text, with no parsing on load or save.
		meta.setCondition(DomHelper.readAttr(element, "Condition", ""));
		meta.setFilterDependency(DomHelper.readAttr(element, "FilterDependency", ""));
	}

	@Override
	public void save(Document doc, Element element, MetaFilter meta, int runType) {
		DomHelper.writeAttr(element, "Type", DictFilterType.toString(meta.getType()), "");
		DomHelper.writeAttr(element, "Expression", meta.getExpression(), "");
		DomHelper.writeAttr(element, "Query", meta.getQuery(), "");
		DomHelper.writeAttr(element, "Op", FilterOptSign.toString(meta.getOp()), "AND");
		DomHelper.writeAttr(element, "Condition", meta.getCondition(), "");
		DomHelper.writeAttr(element, "FilterDependency", meta.getFilterDependency(), "");
	}
}
