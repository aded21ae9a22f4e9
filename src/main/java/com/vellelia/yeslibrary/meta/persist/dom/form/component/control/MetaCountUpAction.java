/*
 * Handles MetaCountUp through MetaComponentAction, differing only in the properties action it
 * installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCountUp;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountUpPropertiesAction;

public class MetaCountUpAction extends MetaComponentAction<MetaCountUp> {
	
	public MetaCountUpAction() {
		// Sets the inherited propertiesAction field to the MetaCountUp properties action.
		this.propertiesAction = new MetaCountUpPropertiesAction();
	}

}
