/*
 * Provides the DOM action for MetaGridDesigner, pairing the generic component action with a
 * grid-designer properties handler created in the constructor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaGridDesigner;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaGridDesignerPropertiesAction;

public class MetaGridDesignerAction extends MetaComponentAction<MetaGridDesigner> {

	public MetaGridDesignerAction() {
		this.propertiesAction = new MetaGridDesignerPropertiesAction();
	}
}
