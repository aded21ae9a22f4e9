/*
 * Handles MetaComboBox through MetaComponentAction, differing only in the properties action it
 * installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaComboBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaComboBoxPropertiesAction;

public class MetaComboBoxAction extends MetaComponentAction<MetaComboBox> {
	
	public MetaComboBoxAction(){
		// Sets the inherited propertiesAction field to the combo box properties action.
		this.propertiesAction = new MetaComboBoxPropertiesAction();
	}

}
