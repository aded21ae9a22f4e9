/*
 * Persists MetaButton controls with the inherited component load and save, changing only the
 * properties action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaButtonPropertiesAction;

public class MetaButtonAction extends MetaComponentAction<MetaButton> {
	
	/**
	 * Runs after the superclass constructor, so this assignment replaces any properties action set
	 * there.
	 */
	public MetaButtonAction() {
		// Installs a MetaButtonPropertiesAction as this control's properties action.
		this.propertiesAction = new MetaButtonPropertiesAction<>();
	}
	
}
