/*
 * Persists text area components in DOM form using the shared component load and save, with
 * text-area-specific property handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTextArea;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextAreaPropertiesAction;

public class MetaTextAreaAction extends MetaComponentAction<MetaTextArea> {
	/**
	 * Installs the text area properties action in the inherited field at construction.
	 */
	public MetaTextAreaAction() {
		this.propertiesAction = new MetaTextAreaPropertiesAction();
	}
}
