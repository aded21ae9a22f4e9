/*
 * Handles MetaCheckListBox through MetaComponentAction, differing only in the properties action it
 * installs in its constructor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCheckListBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCheckListBoxPropertiesAction;

public class MetaCheckListBoxAction extends MetaComponentAction<MetaCheckListBox> {
	
	public MetaCheckListBoxAction() {
		// Sets the inherited propertiesAction field to the check list box properties action.
		this.propertiesAction = new MetaCheckListBoxPropertiesAction();
	}

}
