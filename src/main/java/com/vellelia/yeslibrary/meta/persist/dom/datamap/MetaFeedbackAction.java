/*
 * Maps a MetaFeedback to and from the attributes of its DOM element. Load copies the data object,
 * table and field keys, the condition and the operator sign into the model. Save writes the same
 * five attributes back, using the same defaults that load uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;
import com.vellelia.yeslibrary.meta.datamap.target.MetaFeedback;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFeedbackAction extends BaseDomAction<MetaFeedback> {

	@Override
	public void load(Document doc, Element element, MetaFeedback meta, int runType) {
		meta.setDataObjectKey(DomHelper.readAttr(element, MetaMapConstants.FIELD_DATA_OBJECT_KEY, ""));
		meta.setTableKey(DomHelper.readAttr(element, MetaMapConstants.FIELD_TABLE_KEY, ""));
		meta.setFieldKey(DomHelper.readAttr(element, MetaMapConstants.FIELD_FIELD_KEY, ""));
		// The condition is read under FEEDBACK_CONDITION, which has the same string, "Condition",
		// as FIELD_CONDITION.
		meta.setCondition(DomHelper.readAttr(element, MetaMapConstants.FEEDBACK_CONDITION, ""));
		// The operator sign is stored as text and converted through FieldType.parseOpSign; an
		// element without OpSign is parsed as if it held "Assign".
		meta.setOpSign(FieldType.parseOpSign(DomHelper.readAttr(element, MetaMapConstants.FIELD_OP_SIGN, "Assign")));
	}

	@Override
	public void save(Document doc, Element element, MetaFeedback meta, int runType) {
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_DATA_OBJECT_KEY, meta.getDataObjectKey(), "");
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_TABLE_KEY, meta.getTableKey(), "");
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_FIELD_KEY, meta.getFieldKey(), "");
		DomHelper.writeAttr(element, MetaMapConstants.FEEDBACK_CONDITION, meta.getCondition(), "");
		// formatOpSignString turns the model's sign back into text and is paired with the same
		// "Assign" default that load uses.
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_OP_SIGN, FieldType.formatOpSignString(meta.getOpSign()), "Assign");
	}

}
