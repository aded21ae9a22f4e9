/*
 * Handles MetaCountDownView through MetaComponentAction, differing only in the properties action
 * its constructor installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.CountDownView.MetaCountDownView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaCountDownViewPropertiesAction;

public class MetaCountDownViewAction extends MetaComponentAction<MetaCountDownView> {
	
	public MetaCountDownViewAction() {
		// Sets the inherited propertiesAction field to the count-down view properties action.
		this.propertiesAction = new MetaCountDownViewPropertiesAction();
	}

}
