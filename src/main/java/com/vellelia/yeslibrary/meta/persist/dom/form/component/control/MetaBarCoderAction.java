/*
 * Adds the barcode type to the shared component attributes, converting between the CodeType text
 * and a BarCodeType value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.BarCodeType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaBarCoder;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads and writes a BarCoder element: the common component attributes plus CodeType (a
 * BarCodeType name).
 */
public class MetaBarCoderAction extends MetaComponentAction<MetaBarCoder> {

	@Override
	public void load(Document doc, Element ele, MetaBarCoder meta, int runType) {
		super.load(doc, ele, meta, runType);
		// CodeType is read with a null fallback, so a missing attribute hands null to
		// BarCodeType.parse, and the stored type is whatever parse yields for it.
		meta.setCodeType(BarCodeType.parse(DomHelper.readAttr(ele, "CodeType", null)));
	}

	@Override
	public void save(Document doc, Element ele, MetaBarCoder meta, int runType) {
		super.save(doc, ele, meta, runType);
		// On save, BarCodeType.toString turns the type back into text, which is written with an
		// empty-string fallback.
		DomHelper.writeAttr(ele, "CodeType", BarCodeType.toString(meta.getCodeType()), "");
	}
}
