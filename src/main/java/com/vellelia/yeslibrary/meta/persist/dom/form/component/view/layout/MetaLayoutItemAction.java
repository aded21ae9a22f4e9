/*
 * Base action for layout items, typed on AbstractMetaObject so that the direction, flow, split,
 * tab and linear item actions can override the same signature. It maps only Key, and it casts the
 * object to MetaLayoutItem.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutItem;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the key of a layout item.
 */
public class MetaLayoutItemAction extends BaseDomAction<AbstractMetaObject> {

	/**
	 * Passing an object that is not a MetaLayoutItem throws ClassCastException at the cast.
	 */
	@Override
	public void load(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		((MetaLayoutItem) meta).setKey(DomHelper.readAttr(elm, "Key", ""));
	}

	/**
	 * Writes Key with an empty default; subclasses call this before writing their own attributes.
	 */
	@Override
	public void save(Document doc, Element elm, AbstractMetaObject meta, int runType) {
		DomHelper.writeAttr(elm, "Key", ((MetaLayoutItem) meta).getKey(), "");
	}
}
