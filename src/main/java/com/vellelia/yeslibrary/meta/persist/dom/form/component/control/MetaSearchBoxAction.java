/*
 * Provides the DOM action for MetaSearchBox, pairing the generic component action with a
 * search-box properties handler created in the constructor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSearchBox;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSearchBoxPropertiesAction;

public class MetaSearchBoxAction extends MetaComponentAction<MetaSearchBox> {

	public MetaSearchBoxAction() {
		this.propertiesAction = new MetaSearchBoxPropertiesAction();
	}

}
