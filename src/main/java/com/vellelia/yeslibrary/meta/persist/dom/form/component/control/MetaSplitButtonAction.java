/*
 * Provides the DOM action for MetaSplitButton, giving the generic component action a split-button
 * properties handler through the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSplitButton;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSplitButtonPropertiesAction;

public class MetaSplitButtonAction extends MetaComponentAction<MetaSplitButton> {

	public MetaSplitButtonAction() {
		this.propertiesAction = new MetaSplitButtonPropertiesAction();
	}
}
