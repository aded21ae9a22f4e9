/*
 * Copies the single FieldKey attribute between a feedback-field element and its MetaFeedbackField,
 * with an empty string as the default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.diagram.MetaFeedbackField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackFieldAction extends BaseDomAction<MetaFeedbackField> {

	@Override
	public void load(Document doc, Element element, MetaFeedbackField meta, int runType) {
		// FieldKey is read with "" as its default, so an element without it gives an empty key
		// rather than null.
		meta.setFieldKey(DomHelper.readAttr(element, MetaMapConstants.FIELD_FIELD_KEY, ""));
	}

	@Override
	public void save(Document doc, Element element, MetaFeedbackField meta, int runType) {
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_FIELD_KEY, meta.getFieldKey(), "");
	}

}
