/*
 * Extends the component action for tab groups. Direction and TabMode are converted between text
 * and values by DirectionType and TabMode, while IndicatorColor and IndicatorHeight stay plain
 * strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTabGroup;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and Direction (DirectionType, top by default), TabMode,
 * IndicatorColor and IndicatorHeight.
 */
public class MetaTabGroupAction extends MetaComponentAction<MetaTabGroup> {

	@Override
	public void load(Document doc, Element ele, MetaTabGroup meta, int runType) {
		super.load(doc, ele, meta, runType);
		// Defaults are applied as text before parsing: a missing Direction is parsed as "top" and
		// a missing TabMode as "Fixed".
		meta.setDirection(DirectionType.parse(DomHelper.readAttr(ele, "Direction", "top")));
		meta.setTabMode(TabMode.parse(DomHelper.readAttr(ele, "TabMode", "Fixed")));
		meta.setIndicatorColor(DomHelper.readAttr(ele, "IndicatorColor", ""));
		// IndicatorHeight is kept as a string here and is not parsed into a size.
		meta.setIndicatorHeight(DomHelper.readAttr(ele, "IndicatorHeight", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaTabGroup meta, int runType) {
		super.save(doc, ele, meta, runType);
		// Values are turned back into text and written with the same "top" and "Fixed" fallbacks
		// that load used, so the defaults match in both directions.
		DomHelper.writeAttr(ele, "Direction", DirectionType.toString(meta.getDirection()), "top");
		DomHelper.writeAttr(ele, "TabMode", TabMode.toString(meta.getTabMode()), "Fixed");
		DomHelper.writeAttr(ele, "IndicatorColor", meta.getIndicatorColor(), "");
		DomHelper.writeAttr(ele, "IndicatorHeight", meta.getIndicatorHeight(), "");
	}
}
