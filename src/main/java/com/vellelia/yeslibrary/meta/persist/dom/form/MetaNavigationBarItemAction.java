/*
 * Maps a navigation bar item's Location attribute to a BarItemLocation value and back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.BarItemLocation;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBarItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads where a navigation bar item sits.
 */
public class MetaNavigationBarItemAction extends BaseDomAction<MetaNavigationBarItem> {

	@Override
	public void load(Document doc, Element elm, MetaNavigationBarItem meta, int runType) {
		// Missing Location text is replaced by "Left" before parsing, so an item without the
		// attribute is parsed as a left item.
		meta.setLocation(BarItemLocation.parse(DomHelper.readAttr(elm, "Location", "Left")));
	}

	@Override
	public void save(Document doc, Element elm, MetaNavigationBarItem meta, int runType) {
		// BarItemLocation.toString converts the value back to text, and "Left" is again the
		// fallback, so load and save use one default.
		DomHelper.writeAttr(elm, "Location", BarItemLocation.toString(meta.getLocation()), "Left");
	}
}
