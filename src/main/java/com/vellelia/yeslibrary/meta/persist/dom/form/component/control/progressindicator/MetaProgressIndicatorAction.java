/*
 * Declares the progress indicator's DOM action, which changes only which properties action its
 * inherited component handling holds.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.progressindicator;

import com.vellelia.yeslibrary.meta.form.component.control.progressindicator.MetaProgressIndicator;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressIndicatorPropertiesAction;

public class MetaProgressIndicatorAction extends MetaComponentAction<MetaProgressIndicator> {
	public MetaProgressIndicatorAction() {
		super();
		// Assigned after super() returns, so this replaces any propertiesAction the base
		// constructor set.
		this.propertiesAction = new MetaProgressIndicatorPropertiesAction();
	}
}
