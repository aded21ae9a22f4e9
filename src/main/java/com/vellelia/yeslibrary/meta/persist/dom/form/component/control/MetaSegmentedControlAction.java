/*
 * Provides the DOM action for MetaSegmentedControl, installing a segmented-control properties
 * handler in the inherited propertiesAction field so the component action can persist it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSegmentedControl;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSegmentedControlPropertiesAction;

public class MetaSegmentedControlAction extends MetaComponentAction<MetaSegmentedControl> {
	public MetaSegmentedControlAction() {
		this.propertiesAction = new MetaSegmentedControlPropertiesAction();
	}

}
