/*
 * Provides the DOM action for MetaProgressBar, installing a progress-bar properties handler on the
 * generic component action when constructed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaProgressBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaProgressBarPropertiesAction;

public class MetaProgressBarAction extends MetaComponentAction<MetaProgressBar> {

	public MetaProgressBarAction() {
		this.propertiesAction = new MetaProgressBarPropertiesAction();
	}
}
