/*
 * Adds a Value attribute, a DirectionType, to the Key that the MetaLayoutItemAction base maps.
 * Each method casts the AbstractMetaObject to MetaLayoutDirection, so the object passed in must be
 * of that type.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutDirection;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a border layout item: the side (DirectionType) it fills.
 */
public class MetaLayoutDirectionAction extends MetaLayoutItemAction {

	/**
	 * The signature takes AbstractMetaObject to match the base class, so the cast happens inside
	 * the method.
	 */
	@Override
	public void load(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		// The base call reads Key first; Value is then parsed from its text, with an empty
		// default.
		super.load(doc, elm, meta, runType);
		((MetaLayoutDirection) meta).setValue(DirectionType.parse(DomHelper.readAttr(elm, "Value", "")));
	}

	/**
	 * Key is written by the base, then Value.
	 */
	@Override
	public void save(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		super.save(doc, elm, meta, runType);
		// DirectionType.toString turns the enum value back into the text that load parses.
		DomHelper.writeAttr(elm, "Value", DirectionType.toString(((MetaLayoutDirection) meta).getValue()), "");
	}
}
