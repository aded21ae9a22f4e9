/*
 * Copies label display settings (icon, single-line flag, line-break mode, line limit and expand
 * caption) between a DOM element and MetaLabelProperties, as the load and save hooks of
 * DomPropertiesAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.LabelLineBreakType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaLabelProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLabelPropertiesAction extends DomPropertiesAction<MetaLabelProperties> {

	/**
	 * Each attribute is read with a null default and set only when present, so a missing attribute
	 * leaves the meta's current value. MaxLines must be integer text or Integer.parseInt throws,
	 * and SingleLine becomes true only for "true" in any case.
	 */
	@Override
	public void loadImpl(Document doc, Element element, MetaLabelProperties meta, int runType) {
		String attr = null;
		
		attr = DomHelper.readAttr(element, "Icon", null);
		if (attr != null) {
			meta.setIcon(attr);
		}

		attr = DomHelper.readAttr(element, "SingleLine", null);
		if (attr != null) {
			meta.setSingleLine(Boolean.parseBoolean(attr));
		}
		
		attr = DomHelper.readAttr(element, "LineBreakMode", null);
		if (attr != null) {
			meta.setLineBreakMode(LabelLineBreakType.parse(attr));
		}
		
		attr = DomHelper.readAttr(element, "MaxLines", null);
		if (attr != null) {
			meta.setMaxLines(Integer.parseInt(attr));
		}

		attr = DomHelper.readAttr(element, "ExpandCaption", null);
		if (attr != null) {
			meta.setExpandCaption(attr);
		}
	}
	
	/**
	 * The last argument of each write is the default handed to DomHelper, for example true for
	 * SingleLine and -1 for MaxLines. The line-break mode goes through
	 * LabelLineBreakType.toString, the counterpart of the parse used on load.
	 */
	@Override
	public void saveImpl(Document doc, Element element, MetaLabelProperties meta, int runType) {
		DomHelper.writeAttr(element, "Icon", meta.getIcon(), "");
		DomHelper.writeAttr(element, "SingleLine", meta.isSingleLine(), true);
		DomHelper.writeAttr(element, "LineBreakMode", LabelLineBreakType.toString(meta.getLineBreakMode()), "");
		DomHelper.writeAttr(element, "MaxLines", meta.getMaxLines(), -1);
		DomHelper.writeAttr(element, "ExpandCaption", meta.getExpandCaption(), "");
	}

}
