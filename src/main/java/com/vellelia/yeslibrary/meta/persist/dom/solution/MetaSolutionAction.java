/*
 * Round-trips the solution element's attributes: text values with an empty default, plus
 * SecurityLevel, EnableMultiLang and DefaultLang with their own defaults. load and save repeat
 * each default, so changing one means changing it in both.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaSolution;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSolutionAction extends BaseDomAction<MetaSolution> {

	@Override
	public void load(Document doc, Element node, MetaSolution o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
		o.setDataPath(DomHelper.readAttr(node, "DataPath", ""));
		// SecurityLevel defaults to 10 rather than 0; save passes 10 as well.
		o.setSecurityLevel(DomHelper.readAttr(node, "SecurityLevel", 10));
		o.setEnableMultiLang(DomHelper.readAttr(node, "EnableMultiLang", false));
		// DefaultLang is the one text value with a non-empty default, zh-CN.
		o.setDefaultLang(DomHelper.readAttr(node, "DefaultLang", "zh-CN"));
		o.setTestLang(DomHelper.readAttr(node, "TestLang", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaSolution o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
		DomHelper.writeAttr(node, "DataPath", o.getDataPath(), "");
		DomHelper.writeAttr(node, "SecurityLevel", o.getSecurityLevel(), 10);
		DomHelper.writeAttr(node, "EnableMultiLang", o.isEnableMultiLang(), false);
		DomHelper.writeAttr(node, "DefaultLang", o.getDefaultLang(), "zh-CN");
		DomHelper.writeAttr(node, "TestLang", o.getTestLang(), "");
	}
}
