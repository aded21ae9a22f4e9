/*
 * Maps a MetaTabLayout's tab settings to XML attributes. Tab position and mode go through their
 * type's parse and toString helpers, indicator height goes through DefSize, and indicator color
 * and the two head flags are copied directly. Both methods call the parent layout action first,
 * then handle the six attributes in the same order.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTabLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTabLayoutAction extends MetaComponentLayoutAction<MetaTabLayout> {

	@Override
	public void load(Document doc, Element elm, MetaTabLayout layout, int runType) {
		super.load(doc, elm, layout, runType);
		// The defaults are the strings top and Fixed, parsed like any stored value. The matching
		// defaults in save must keep the same spelling.
		layout.setTabPosition(DirectionType.parse(DomHelper.readAttr(elm, "TabPosition", "top")));
		layout.setTabMode(TabMode.parse(DomHelper.readAttr(elm, "TabMode", "Fixed")));
		// Unlike the span and table-column actions, an empty IndicatorHeight is passed straight to
		// DefSize.parse. On save, the static DefSize.toString is used instead of a null check.
		layout.setIndicatorHeight(DefSize.parse(DomHelper.readAttr(elm, "IndicatorHeight", "")));
		layout.setIndicatorColor(DomHelper.readAttr(elm, "IndicatorColor", ""));
		// ShowHead defaults to true and HoverHead to false; save passes the same defaults.
		layout.setShowHead(DomHelper.readAttr(elm, "ShowHead", true));
		layout.setHoverHead(DomHelper.readAttr(elm, "HoverHead", false));

	}

	@Override
	public void save(Document doc, Element elm, MetaTabLayout layout, int runType) {
		super.save(doc, elm, layout, runType);
		DomHelper.writeAttr(elm, "TabPosition", DirectionType.toString(layout.getTabPosition()), "top");
		DomHelper.writeAttr(elm, "TabMode", TabMode.toString(layout.getTabMode()), "Fixed");
		DomHelper.writeAttr(elm, "IndicatorHeight", DefSize.toString(layout.getIndicatorHeight()), "");
		DomHelper.writeAttr(elm, "IndicatorColor", layout.getIndicatorColor(), "");
		DomHelper.writeAttr(elm, "ShowHead", layout.isShowHead(), true);
		DomHelper.writeAttr(elm, "HoverHead", layout.isHoverHead(), false);
	}
}
