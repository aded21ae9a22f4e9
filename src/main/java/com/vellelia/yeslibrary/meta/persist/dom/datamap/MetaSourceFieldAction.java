/*
 * Converts a source field element's attributes to a MetaSourceField and back. The type, operator
 * sign and edge type pass through FieldType's parse and format helpers. The condition, editable
 * flag, target table key, target field key, reference field key, definition and negative flag are
 * copied directly. Save writes the same ten attributes with the same defaults that load uses.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamap.source.FieldType;
import com.vellelia.yeslibrary.meta.datamap.source.MetaSourceField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSourceFieldAction extends BaseDomAction<MetaSourceField> {

	@Override
	public void load(Document doc, Element element, MetaSourceField meta, int runType) {
		// The enumerated values are stored as text; when absent, Type is parsed as "Field", OpSign
		// as "Assign" and EdgeType as "Normal".
		meta.setType(FieldType.parseType(DomHelper.readAttr(element, MetaMapConstants.FIELD_TYPE, "Field")));
		meta.setOpSign(FieldType.parseOpSign(DomHelper.readAttr(element, MetaMapConstants.FIELD_OP_SIGN, "Assign")));
        meta.setEdgeType(FieldType.parseEdgeType(DomHelper.readAttr(element, MetaMapConstants.FIELD_EDGE_TYPE, "Normal")));
		meta.setCondition(DomHelper.readAttr(element, MetaMapConstants.FIELD_CONDITION, ""));
		// Editable defaults to true, so an element without the attribute loads as editable;
		// IsNegtive, read below, defaults to false.
		meta.setEditable(DomHelper.readAttr(element, MetaMapConstants.FIELD_EDITABLE, true));
		meta.setTargetTableKey(DomHelper.readAttr(element, MetaMapConstants.FIELD_TARGET_TABLE_KEY, ""));
		meta.setTargetFieldKey(DomHelper.readAttr(element, MetaMapConstants.FIELD_TARGET_FIELD_KEY, ""));
		meta.setRefFieldKey(DomHelper.readAttr(element, MetaMapConstants.FIELD_REF_FIELD_KEY, ""));
		meta.setDefinition(DomHelper.readAttr(element, MetaMapConstants.FIELD_DEFINITION, ""));
        meta.setNegtive(DomHelper.readAttr(element, MetaMapConstants.FIELD_NEGTIVE, false));
	}

	@Override
	public void save(Document doc, Element element, MetaSourceField meta, int runType) {
		// Each format call must produce text that its parse counterpart in load accepts, and each
		// default here mirrors the default in load.
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_TYPE, FieldType.formatTypeString(meta.getType()), "Field");
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_OP_SIGN, FieldType.formatOpSignString(meta.getOpSign()), "Assign");
        DomHelper.writeAttr(element, MetaMapConstants.FIELD_EDGE_TYPE, FieldType.formatEdgeTypeString(meta.getEdgeType()), "Normal");
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_CONDITION, meta.getCondition(), "");
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_EDITABLE, meta.isEditable(), true);
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_TARGET_TABLE_KEY, meta.getTargetTableKey(), "");
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_TARGET_FIELD_KEY, meta.getTargetFieldKey(), "");
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_REF_FIELD_KEY, meta.getRefFieldKey(), "");
		DomHelper.writeAttr(element, MetaMapConstants.FIELD_DEFINITION, meta.getDefinition(), "");
        DomHelper.writeAttr(element, MetaMapConstants.FIELD_NEGTIVE, meta.isNegtive(), false);
	}

}
