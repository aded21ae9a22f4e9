/*
 * Upload button control whose only state is a MetaUploadButtonProperties object, made at
 * construction, returned as AbstractMetaObject by getProperties and copied on clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaUploadButtonProperties;

public class MetaUploadButton extends MetaComponent {
	@Override
	public int getControlType() {
		return ControlType.UPLOADBUTTON;
	}

	/**
	 * Accepts null; getProperties then returns null and clone keeps it null.
	 */
	public void setProperties(MetaUploadButtonProperties properties) {
		this.properties = properties;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return this.properties;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaUploadButton newInstance() {
		return new MetaUploadButton();
	}

	@Override
	public MetaUploadButton clone() {
		MetaUploadButton newObject = (MetaUploadButton) super.clone();
		// Replaces the superclass clone's properties with properties.clone(), keeping null as
		// null.
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	private MetaUploadButtonProperties properties = new MetaUploadButtonProperties();
	public final static String TAG_NAME = "UploadButton";

}
