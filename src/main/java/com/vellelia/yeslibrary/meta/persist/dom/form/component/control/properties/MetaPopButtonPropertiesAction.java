/*
 * Adds the pop button's Location to the button attribute mapping, running the parent
 * MetaButtonPropertiesAction hooks first on the same element and meta.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.PopButtonLocationType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPopButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPopButtonPropertiesAction extends MetaButtonPropertiesAction<MetaPopButtonProperties> {
	
	@Override
	public void loadImpl(Document doc, Element element, MetaPopButtonProperties meta, int runType) {
		super.loadImpl(doc, element, meta, runType);

		String attr = null;
		// A missing Location keeps the meta's current value.
		attr = DomHelper.readAttr(element, "Location", null);
		if (attr != null) {
			meta.setLocation(PopButtonLocationType.parse(attr));
		}
	}
	
	@Override
	public void saveImpl(Document doc, Element element, MetaPopButtonProperties meta, int runType) {
		super.saveImpl(doc, element, meta, runType);

		// The location is turned back into text with PopButtonLocationType.toString, the
		// counterpart of the parse on load, with "Left" as the default.
		DomHelper.writeAttr(element, "Location", PopButtonLocationType.toString(meta.getLocation()), "Left");
	}

}
