/*
 * Persists upload button components in DOM form using the shared component load and save, with
 * upload-button-specific property handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaUploadButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaUploadButtonPropertiesAction;

public class MetaUploadButtonAction extends MetaComponentAction<MetaUploadButton> {
	/**
	 * Installs the upload button properties action in the inherited field at construction.
	 */
	public MetaUploadButtonAction() {
		this.propertiesAction = new MetaUploadButtonPropertiesAction();
	}
}
