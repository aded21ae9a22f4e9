/*
 * Persists UTC date picker components in DOM form using the shared component load and save, with
 * picker-specific property handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaUTCDatePicker;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaUTCDatePickerPropertiesAction;

public class MetaUTCDatePickerAction extends MetaComponentAction<MetaUTCDatePicker> {
	/**
	 * Installs the UTC date picker properties action in the inherited field at construction.
	 */
	public MetaUTCDatePickerAction() {
		this.propertiesAction = new MetaUTCDatePickerPropertiesAction();
	}
}
