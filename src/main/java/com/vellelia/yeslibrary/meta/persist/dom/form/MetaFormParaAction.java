/*
 * Copies a form parameter's key, source type, formula, value, data type, sharing flag and
 * dependency between a DOM element and a MetaFormPara.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.ParameterSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaFormPara;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormParaAction extends BaseDomAction<MetaFormPara> {

	public MetaFormParaAction() {
	}

	public void load(Document document, Element domElement, MetaFormPara meta, int runType) {
		meta.setKey(DomHelper.readAttr(domElement, "Key", ""));
		// Type is read with ParameterSourceType.parse but written with ParameterSourceType.format.
		// The two must stay inverse, or a value will change on a load and save round trip.
		meta.setType(ParameterSourceType.parse(DomHelper.readAttr(domElement, "Type", "")));
		meta.setFormula(DomHelper.readAttr(domElement, "Formula", ""));
		meta.setValue(DomHelper.readAttr(domElement, "Value", ""));
		// DataType likewise pairs DataType.parse with DataType.toString, and both sides use an
		// empty string as the default.
		meta.setDataType(DataType.parse(DomHelper.readAttr(domElement, "DataType", "")));
		// ShareToMid defaults to true here and in save.
		meta.setShareToMid(DomHelper.readAttr(domElement, "ShareToMid", true));
		meta.setDependency(DomHelper.readAttr(domElement, "Dependency", ""));
	}

	public void save(Document document, Element domElement, MetaFormPara meta, int runType) {
		DomHelper.writeAttr(domElement, "Key", meta.getKey(), "");
		DomHelper.writeAttr(domElement, "Type", ParameterSourceType.format(meta.getType()), "");
		DomHelper.writeAttr(domElement, "Formula", meta.getFormula(), "");
		DomHelper.writeAttr(domElement, "Value", meta.getValue(), "");
		DomHelper.writeAttr(domElement, "DataType", DataType.toString(meta.getDataType()), "");
		DomHelper.writeAttr(domElement, "ShareToMid", meta.isShareToMid(), true);
		DomHelper.writeAttr(domElement, "Dependency", meta.getDependency(), "");
	}
}
