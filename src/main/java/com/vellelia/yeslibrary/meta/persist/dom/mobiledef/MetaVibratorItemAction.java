/*
 * Copies a vibrator item between its element and a MetaVibratorItem: Key, Milliseconds, Pattern
 * and Repeat. Milliseconds is a long, Pattern is text and Repeat is an int with a default of -1.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaVibratorItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaVibratorItemAction extends BaseDomAction<MetaVibratorItem> {

	@Override
	public void load(Document doc, Element node, MetaVibratorItem o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		// The 0L default selects the long overload, so a missing Milliseconds loads as 0.
		o.setMilliseconds(DomHelper.readAttr(node, "Milliseconds", 0L));
		o.setPattern(DomHelper.readAttr(node, "Pattern", ""));
		// Repeat defaults to -1, not 0.
		o.setRepeat(DomHelper.readAttr(node, "Repeat", -1));
	}

	@Override
	public void save(Document doc, Element node, MetaVibratorItem o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		// Milliseconds is written as text and paired with the string default "0". For example, 0
		// becomes "0", which equals that default.
		DomHelper.writeAttr(node, "Milliseconds", String.valueOf(o.getMilliseconds()), "0");
		DomHelper.writeAttr(node, "Pattern", o.getPattern(), "");
		DomHelper.writeAttr(node, "Repeat", o.getRepeat(), -1);
	}
}
