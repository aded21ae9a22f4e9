/*
 * Handles MetaCompDict through MetaComponentAction, differing only in the properties action it
 * installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaCompDict;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCompDictPropertiesAction;

public class MetaCompDictAction extends MetaComponentAction<MetaCompDict> {
	
	public MetaCompDictAction(){
		// Sets the inherited propertiesAction field to the MetaCompDict properties action.
		this.propertiesAction = new MetaCompDictPropertiesAction();
	}

}
