/*
 * Handles MetaBPMGraph through MetaComponentAction, differing only in the properties action it
 * installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaBPMGraph;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaBPMGraphPropertiesAction;

public class MetaBPMGraphAction extends MetaComponentAction<MetaBPMGraph> {
	
	public MetaBPMGraphAction() {
		// Sets the inherited propertiesAction field to the graph-specific properties action.
		this.propertiesAction = new MetaBPMGraphPropertiesAction();
	}

}
