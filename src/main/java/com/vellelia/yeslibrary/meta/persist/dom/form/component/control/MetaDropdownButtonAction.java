/*
 * Handles MetaDropdownButton through MetaComponentAction, differing only in the properties action
 * its constructor installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDropdownButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDropdownButtonPropertiesAction;

public class MetaDropdownButtonAction extends MetaComponentAction<MetaDropdownButton> {
	
	public MetaDropdownButtonAction() {
		// Sets the inherited propertiesAction field to the dropdown button properties action.
		this.propertiesAction = new MetaDropdownButtonPropertiesAction();
	}
	
}
