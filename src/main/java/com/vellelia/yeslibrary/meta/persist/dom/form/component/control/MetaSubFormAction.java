/*
 * Persists subform components in DOM form using the shared component load and save, with
 * subform-specific property handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSubForm;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSubFormPropertiesAction;

public class MetaSubFormAction extends MetaComponentAction<MetaSubForm> {
	/**
	 * Installs the subform properties action in the inherited field at construction.
	 */
	public MetaSubFormAction() {
		this.propertiesAction = new MetaSubFormPropertiesAction();
	}
}
