/*
 * Multi-line variant of the text editor control, differing from MetaTextEditor only in its control
 * type, tag and properties class. newProperties supplies a MetaTextAreaProperties, and
 * getProperties casts the inherited properties field back to that type.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextAreaProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextEditorProperties;

/**
 * Multi-line text editor. It has the text editor's settings in a MetaTextAreaProperties.
 */
public class MetaTextArea extends MetaTextEditor {

	public static final String TAG_NAME = "TextArea";

	@Override
	public int getControlType() {
		return ControlType.TEXTAREA;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaTextAreaProperties getProperties() {
		// Requires properties to be null or a MetaTextAreaProperties; any other editor properties
		// type makes this cast throw ClassCastException.
		return (MetaTextAreaProperties) properties;
	}

	public void setProperties(MetaTextAreaProperties properties) {
		this.properties = properties;
	}

	@Override
	public MetaTextArea clone() {
		MetaTextArea newObject = (MetaTextArea) super.clone();
		// Gives the copy its own clone of the properties, so the two text areas never share one
		// properties object.
		newObject.setProperties(properties == null ? null : ((MetaTextAreaProperties) properties).clone());
		return newObject;
	}

	@Override
	public MetaTextArea newInstance() {
		return new MetaTextArea();
	}

	@Override
	MetaTextEditorProperties newProperties() {
		return new MetaTextAreaProperties();
	}
}
