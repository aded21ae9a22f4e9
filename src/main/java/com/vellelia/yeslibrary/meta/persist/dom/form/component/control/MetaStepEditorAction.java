/*
 * Persists step editor components in DOM form using the shared component load and save, with
 * step-editor-specific property handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaStepEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaStepEditorPropertiesAction;

public class MetaStepEditorAction extends MetaComponentAction<MetaStepEditor> {
	/**
	 * Installs the step editor properties action in the inherited field at construction.
	 */
	public MetaStepEditorAction() {
		this.propertiesAction = new MetaStepEditorPropertiesAction();
	}
}
