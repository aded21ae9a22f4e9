/*
 * Copies MetaForm properties between a form's DOM element and the MetaForm object. Load reads
 * identity, caption, type, platform, state, navigation and display attributes through
 * DomHelper.readAttr, and save writes them back through DomHelper.writeAttr. Enumerated values
 * pass through the parse and toString helpers of FormType, PlatformType, OperationState and
 * FullscreenType. FullscreenType, DisableKeyboard and StatusBarColor are optional: load sets them
 * only when the attribute is present, and save writes them only when the getter returns non-null.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.FormType;
import com.vellelia.yeslibrary.common.def.FullscreenType;
import com.vellelia.yeslibrary.common.def.OperationState;
import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFormAction extends BaseDomAction<MetaForm> {

	public MetaFormAction() {
	}

	public void load(Document document, Element domElement, MetaForm meta, int runType) {
		meta.setKey(DomHelper.readAttr(domElement, "Key", ""));
		meta.setAliasKey(DomHelper.readAttr(domElement, "AliasKey", ""));
		meta.setCaption(DomHelper.readAttr(domElement, "Caption", ""));
		// FormType defaults to Normal and InitState to Edit, the same strings that save passes for
		// these attributes.
		meta.setFormType(FormType.parse(DomHelper.readAttr(domElement, "FormType", "Normal")));
		meta.setAuthenticate(DomHelper.readAttr(domElement, "Authenticate", true));
		meta.setFormulaCaption(DomHelper.readAttr(domElement, "FormulaCaption", ""));
		meta.setAbbrCaption(DomHelper.readAttr(domElement, "AbbrCaption", ""));
		meta.setFormulaAbbrCaption(DomHelper.readAttr(domElement, "FormulaAbbrCaption", ""));
		meta.setPlatform(PlatformType.parse(DomHelper.readAttr(domElement, "Platform", "")));
		meta.setFormDisplay(DomHelper.readAttr(domElement, "FormDisplay", false));
		meta.setInitState(OperationState.parse(DomHelper.readAttr(domElement, "InitState", "Edit")));
		meta.setViewKey(DomHelper.readAttr(domElement, "ViewKey", ""));
		meta.setLinkedFormKey(DomHelper.readAttr(domElement, "LinkedFormKey", ""));
		meta.setDescription(DomHelper.readAttr(domElement, "Description", ""));

		// HasNavigationBar and TransitionAnim are kept as raw strings, not booleans or enums, and
		// both default to an empty string.
		meta.setHasNavigationBar(DomHelper.readAttr(domElement, "HasNavigationBar", ""));
		meta.setAnimationType(DomHelper.readAttr(domElement, "TransitionAnim", ""));
		meta.setConfirmClose(DomHelper.readAttr(domElement, "ConfirmClose", true));

		// A null default marks the attribute as absent. In that case the setter is skipped, and
		// MetaForm keeps whatever value it already holds.
		String fullscreenTypeStr = DomHelper.readAttr(domElement, "FullscreenType", null);
		if (fullscreenTypeStr != null) {
			meta.setFullscreenType(FullscreenType.parse(fullscreenTypeStr));
		}

		String disableKeyboardStr = DomHelper.readAttr(domElement, "DisableKeyboard", null);
		if (disableKeyboardStr != null) {
			// Boolean.parseBoolean yields true only for the text true, in any letter case; for
			// example, yes or 1 give false.
			meta.setDisableKeyboard(Boolean.parseBoolean(disableKeyboardStr));
		}

		String statusBarColor = DomHelper.readAttr(domElement, "StatusBarColor", null);
		if (statusBarColor != null) {
			meta.setStatusBarColor(statusBarColor);
		}

		// OffLine defaults to false on read, which matches the false passed in save.
		meta.setOffLine(DomHelper.readAttr(domElement, "OffLine", false));

	}

	/**
	 * Save mirrors load attribute by attribute. For most attributes, the last writeAttr argument
	 * equals the default that load passes for the same name.
	 */
	public void save(Document document, Element domElement, MetaForm meta, int runType) {
		DomHelper.writeAttr(domElement, "Key", meta.getKey(), "");
		DomHelper.writeAttr(domElement, "AliasKey", meta.getAliasKey(), "");
		DomHelper.writeAttr(domElement, "Caption", meta.getCaption(), "");
		DomHelper.writeAttr(domElement, "FormType", FormType.toString(meta.getFormType()),
				"Normal");
		DomHelper.writeAttr(domElement, "Authenticate", meta.isAuthenticate(), true);
		DomHelper.writeAttr(domElement, "FormulaCaption", meta.getFormulaCaption(), "");
		DomHelper.writeAttr(domElement, "AbbrCaption", meta.getAbbrCaption(), "");
		DomHelper.writeAttr(domElement, "FormulaAbbrCaption", meta.getFormulaAbbrCaption(), "");

		DomHelper.writeAttr(domElement, "Platform", PlatformType.toString(meta.getPlatform()),
				"PC");
		DomHelper.writeAttr(domElement, "FormDisplay", meta.isFormDisplay(), false);
		DomHelper.writeAttr(domElement, "InitState", OperationState.toString(meta.getInitState()),
				"Edit");
		DomHelper.writeAttr(domElement, "ViewKey", meta.getViewKey(), "");
		DomHelper.writeAttr(domElement, "LinkedFormKey", meta.getLinkedFormKey(), "");
		DomHelper.writeAttr(domElement, "Description", meta.getDescription(), "");

		DomHelper.writeAttr(domElement, "Platform", PlatformType.toString(meta.getPlatform()), "");
		DomHelper.writeAttr(domElement, "HasNavigationBar", meta.getHasNavigationBar(), "");
		DomHelper.writeAttr(domElement, "TransitionAnim", meta.getAnimationType(), "");
		DomHelper.writeAttr(domElement, "ConfirmClose", meta.isConfirmClose(), true);

		// The fullscreen type is held as an Integer. Null means it was never set, so no attribute
		// is written, which matches the null check in load.
		Integer fullscreenType = meta.getFullscreenType();
		if (fullscreenType != null) {
			DomHelper.writeAttr(domElement, "FullscreenType",
					FullscreenType.toString(fullscreenType.intValue()), "");
		}

		// This is written as true or false through Boolean.toString, and Boolean.parseBoolean in
		// load reads it back unchanged.
		Boolean disableKeyboard = meta.isDisableKeyboard();
		if (disableKeyboard != null) {
			DomHelper.writeAttr(domElement, "DisableKeyboard", disableKeyboard.toString(), "");
		}

		String statusBarColor = meta.getStatusBarColor();
		if (statusBarColor != null) {
			DomHelper.writeAttr(domElement, "StatusBarColor", statusBarColor, "");
		}

		DomHelper.writeAttr(domElement, "OffLine", meta.isOffLine(), false);
	}
}
