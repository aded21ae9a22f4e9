/*
 * Provides the DOM action for MetaSlider, installing a slider properties handler on the generic
 * component action when constructed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSlider;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSliderPropertiesAction;

public class MetaSliderAction extends MetaComponentAction<MetaSlider> {

	public MetaSliderAction() {
		this.propertiesAction = new MetaSliderPropertiesAction();
	}
}
