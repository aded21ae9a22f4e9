/*
 * Handles MetaCheckBox through MetaComponentAction, differing only in the properties action it
 * installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckBoxPropertiesAction;

public class MetaCheckBoxAction extends MetaComponentAction<MetaCheckBox> {
	
	public MetaCheckBoxAction() {
		// Sets the inherited propertiesAction field to the check box properties action.
		this.propertiesAction = new MetaCheckBoxPropertiesAction();
	}

}
