/*
 * Copies a sound item between its element and a MetaSoundItem: Key and Path as text, two volumes
 * and Rate as floats, Priority and Loop as ints. Load and save use the same default for each
 * attribute: an empty string for the text attributes, 1.0f for the float ones and 1 for the int
 * ones.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaSoundItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSoundItemAction extends BaseDomAction<MetaSoundItem> {

	/**
	 * The type of each default picks the readAttr overload, so volumes and Rate load as floats and
	 * Priority and Loop load as ints.
	 */
	@Override
	public void load(Document doc, Element node, MetaSoundItem o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setPath(DomHelper.readAttr(node, "Path", ""));
		// LeftVolume and RightVolume both default to 1.0f.
		o.setLeftVolume(DomHelper.readAttr(node, "LeftVolume", 1.0f));
		o.setRightVolume(DomHelper.readAttr(node, "RightVolume", 1.0f));
		// Priority and Loop both default to the int 1.
		o.setPriority(DomHelper.readAttr(node, "Priority", 1));
		o.setLoop(DomHelper.readAttr(node, "Loop", 1));
		o.setRate(DomHelper.readAttr(node, "Rate", 1.0f));
	}

	/**
	 * Writes the same seven attributes with the same defaults as load; keep each pair matched when
	 * one changes.
	 */
	@Override
	public void save(Document doc, Element node, MetaSoundItem o, int runType) {
		// Text attributes use an empty default.
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Path", o.getPath(), "");
		DomHelper.writeAttr(node, "LeftVolume", o.getLeftVolume(), 1.0f);
		DomHelper.writeAttr(node, "RightVolume", o.getRightVolume(), 1.0f);
		DomHelper.writeAttr(node, "Priority", o.getPriority(), 1);
		DomHelper.writeAttr(node, "Loop", o.getLoop(), 1);
		DomHelper.writeAttr(node, "Rate", o.getRate(), 1.0f);
	}
}
