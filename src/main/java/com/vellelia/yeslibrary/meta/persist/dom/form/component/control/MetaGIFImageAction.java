/*
 * Provides the DOM action for MetaGIFImage, installing a GIF-image properties handler at
 * construction and inheriting save unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaGIFImage;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGIFImagePropertiesAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGIFImageAction extends MetaComponentAction<MetaGIFImage> {

	public MetaGIFImageAction() {
		this.propertiesAction = new MetaGIFImagePropertiesAction();
	}

	/**
	 * Forwards to the base load with the same arguments, so loading behaves exactly as
	 * MetaComponentAction's does.
	 */
	@Override
	public void load(Document document, Element child, MetaGIFImage metaObj, int runType) {
		super.load(document, child, metaObj, runType);
	}
}
