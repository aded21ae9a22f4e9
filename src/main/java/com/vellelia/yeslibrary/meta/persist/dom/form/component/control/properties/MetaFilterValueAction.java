/*
 * Copies a MetaFilterValue to and from six attributes of one DOM element. Type, DataType and
 * CondSign are enumerated values: load runs them through their type's parse, and save runs them
 * through format or toString. FieldKey, RefValue and ParaValue are plain strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.CondSign;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.FilterValueType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaFilterValue;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Every field is assigned on load, and absent attributes take the defaults given to readAttr.
 */
public class MetaFilterValueAction extends BaseDomAction<MetaFilterValue> {
	@Override
	public void load(Document doc, Element element, MetaFilterValue meta, int runType) {
		// "Formula" and "=" are used as defaults both here and in save. Keep each pair identical
		// when changing one.
		meta.setType(FilterValueType.parse(DomHelper.readAttr(element, "Type", "Formula")));
		meta.setFieldKey(DomHelper.readAttr(element, "FieldKey", ""));
		meta.setRefValue(DomHelper.readAttr(element, "RefValue", ""));
		meta.setParaValue(DomHelper.readAttr(element, "ParaValue", ""));
		// DataType uses "" as its default on both sides, and that same "" is what DataType.parse
		// receives when the attribute is absent.
		meta.setDataType(DataType.parse(DomHelper.readAttr(element, "DataType", "")));
		// The attribute is named CondSign, but the meta property it maps to is accessed through
		// setSign and getSign.
		meta.setSign(CondSign.parse(DomHelper.readAttr(element, "CondSign", "=")));
	}

	@Override
	public void save(Document doc, Element element, MetaFilterValue meta, int runType) {
		DomHelper.writeAttr(element, "Type", FilterValueType.format(meta.getType()),
				"Formula");
		DomHelper.writeAttr(element, "FieldKey", meta.getFieldKey(), "");
		// Save reads getRefValueKey while load calls setRefValue, so the RefValue round trip
		// depends on those two accessors referring to the same value.
		DomHelper.writeAttr(element, "RefValue", meta.getRefValueKey(), "");
		DomHelper.writeAttr(element, "ParaValue", meta.getParaValue(), "");
		DomHelper.writeAttr(element, "DataType", DataType.toString(meta.getDataType()), "");
		DomHelper.writeAttr(element, "CondSign", CondSign.toString(meta.getSign()), "=");
	}
}
