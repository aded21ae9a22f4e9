/*
 * Maps a form relation element to MetaFormRelation. Five string attributes, Key, FormKey,
 * DataObjectKey, Caption and Description, are read into the object and written back in the same
 * order.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaFormRelation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a form relation.
 */
public class MetaFormRelationAction extends BaseDomAction<MetaFormRelation> {

	@Override
	public void load(Document doc, Element elm, MetaFormRelation meta, int runType) {
		// Every attribute is read with an empty-string fallback, and none depends on another, so
		// they can be absent in any combination.
		meta.setKey(DomHelper.readAttr(elm, "Key", ""));
		meta.setFormKey(DomHelper.readAttr(elm, "FormKey", ""));
		meta.setDataObjectKey(DomHelper.readAttr(elm, "DataObjectKey", ""));
		meta.setCaption(DomHelper.readAttr(elm, "Caption", ""));
		meta.setDescription(DomHelper.readAttr(elm, "Description", ""));
	}

	@Override
	public void save(Document doc, Element elm, MetaFormRelation meta, int runType) {
		// Save passes the same empty-string fallbacks as load, keeping the two directions
		// symmetric.
		DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
		DomHelper.writeAttr(elm, "FormKey", meta.getFormKey(), "");
		DomHelper.writeAttr(elm, "DataObjectKey", meta.getDataObjectKey(), "");
		DomHelper.writeAttr(elm, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(elm, "Description", meta.getDescription(), "");
	}
}
