/*
 * Handles MetaDict through MetaComponentAction, differing only in the properties action it
 * installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDictPropertiesAction;

public class MetaDictAction extends MetaComponentAction<MetaDict> {
	
	public MetaDictAction(){
		// Sets the inherited propertiesAction field to the dictionary properties action.
		this.propertiesAction = new MetaDictPropertiesAction();
	}
	
}
