/*
 * Validate box control that keeps its prompt text as a plain field instead of in a properties
 * object, so getProperties returns null and clone copies the text itself.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaValidateBox extends MetaComponent {

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaValidateBox newInstance() {
		return new MetaValidateBox();
	}

	/**
	 * Starts empty and is not checked, so setPromptText may store null.
	 */
	private String promptText = "";

	@Override
	public int getControlType() {
		return ControlType.VALIDATEBOX;
	}

	public String getPromptText() {
		return promptText;
	}

	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public MetaValidateBox clone() {
		MetaValidateBox newObject = (MetaValidateBox) super.clone();
		// Strings are immutable, so sharing the reference is enough.
		newObject.setPromptText(this.promptText);
		return newObject;
	}

	public final static String TAG_NAME = "ValidateBox";
}
