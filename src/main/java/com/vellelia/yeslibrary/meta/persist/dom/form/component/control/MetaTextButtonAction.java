/*
 * Persists text button components in DOM form using the shared component load and save, with
 * text-button-specific property handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTextButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextButtonPropertiesAction;

public class MetaTextButtonAction extends MetaComponentAction<MetaTextButton> {
	/**
	 * Installs the text button properties action in the inherited field at construction.
	 */
	public MetaTextButtonAction() {
		this.propertiesAction = new MetaTextButtonPropertiesAction();
	}
}
