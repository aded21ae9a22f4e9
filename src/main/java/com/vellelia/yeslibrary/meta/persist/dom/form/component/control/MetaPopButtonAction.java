/*
 * Provides the DOM action for MetaPopButton, giving the generic component action a pop-button
 * properties handler through the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaPopButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaPopButtonPropertiesAction;

public class MetaPopButtonAction extends MetaComponentAction<MetaPopButton> {
	public MetaPopButtonAction() {
		this.propertiesAction = new MetaPopButtonPropertiesAction();
	}
}
