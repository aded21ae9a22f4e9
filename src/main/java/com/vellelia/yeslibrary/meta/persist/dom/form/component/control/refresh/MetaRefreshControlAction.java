/*
 * Handles a refresh control: the parent action moves the shared component attributes, then this
 * class converts the orientation between its text form in the element and its parsed form on the
 * object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.refresh;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.refresh.MetaRefreshControl;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and Orientation (Vertical by default).
 */
public class MetaRefreshControlAction extends MetaComponentAction<MetaRefreshControl> {

	@Override
	public void load(Document doc, Element ele, MetaRefreshControl meta, int runType) {
		super.load(doc, ele, meta, runType);
		// A missing Orientation falls back to the Vertical string from OrientationType before
		// parsing, the same constant that save compares against.
		meta.setOrientation(OrientationType.parse(DomHelper.readAttr(ele, "Orientation", OrientationType.STR_Vertical)));
	}

	@Override
	public void save(Document doc, Element ele, MetaRefreshControl meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "Orientation", OrientationType.toString(meta.getOrientation()), OrientationType.STR_Vertical);
	}
}
