/*
 * Converts a grid filter's settings between its element and metadata object: the operator sign is
 * parsed from text, and the dependency list stays a raw string.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.FilterOptSign;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads how the filter values of a grid combine (OptSign) and the fields the filter depends on.
 */
public class MetaGridFilterAction extends BaseDomAction<MetaGridFilter> {

	@Override
	public void load(Document doc, Element ele, MetaGridFilter meta, int runType) {
		// A missing OptSign parses as AND, and save uses the same AND literal as its default.
		meta.setOptSign(FilterOptSign.parse(DomHelper.readAttr(ele, "OptSign", "AND")));
		meta.setFilterDependency(DomHelper.readAttr(ele, "FilterDependency", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaGridFilter meta, int runType) {
		DomHelper.writeAttr(ele, "OptSign", FilterOptSign.toString(meta.getOptSign()), "AND");
		// FilterDependency is kept as one unparsed string with an empty default.
		DomHelper.writeAttr(ele, "FilterDependency", meta.getFilterDependency(), "");
	}
}
