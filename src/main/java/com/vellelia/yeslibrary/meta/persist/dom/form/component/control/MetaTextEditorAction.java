/*
 * Persists text-editor components through the generic component action, which it changes only by
 * installing a text-editor properties handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaTextEditorPropertiesAction;

public class MetaTextEditorAction extends MetaComponentAction<MetaTextEditor> {

	public MetaTextEditorAction() {
		// Sets the inherited propertiesAction field in the constructor; load and save themselves
		// are inherited unchanged.
		this.propertiesAction = new MetaTextEditorPropertiesAction<>();
	}
}
