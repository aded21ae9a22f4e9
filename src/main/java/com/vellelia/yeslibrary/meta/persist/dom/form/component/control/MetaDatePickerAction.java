/*
 * Persists MetaDatePicker controls with the inherited component load and save, overriding neither
 * and changing only the properties action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDatePickerPropertiesAction;

public class MetaDatePickerAction extends MetaComponentAction<MetaDatePicker> {
	
	/**
	 * The assignment follows the superclass constructor, so it replaces any properties action set
	 * there.
	 */
	public MetaDatePickerAction() {
		// Installs a MetaDatePickerPropertiesAction as this control's properties action.
		this.propertiesAction = new MetaDatePickerPropertiesAction<>();
	}
	
}
