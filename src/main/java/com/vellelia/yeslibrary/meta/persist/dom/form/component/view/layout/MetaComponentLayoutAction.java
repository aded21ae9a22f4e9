/*
 * Generic base action that maps only the Key attribute of any MetaComponentLayout subtype.
 * Subclasses bind T to a concrete layout and can add their own attributes on top of Key.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaComponentLayout;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the key of a layout; the layout types add their own attributes.
 */
public class MetaComponentLayoutAction<T extends MetaComponentLayout<?>> extends BaseDomAction<T> {

	/**
	 * The T bound lets this call setKey on any layout type without a cast.
	 */
	@Override
	public void load(Document doc, Element elm, T meta, int runType) {
		meta.setKey(DomHelper.readAttr(elm, "Key", ""));
	}

	/**
	 * Writes Key with an empty default.
	 */
	@Override
	public void save(Document doc, Element elm, T meta, int runType) {
		DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
	}
}
