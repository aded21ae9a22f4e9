/*
 * MetaGeneralPanel objects are read and written with only the component and panel attributes
 * handled by MetaPanelAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaGeneralPanel;

public class MetaGeneralPanelAction extends MetaPanelAction<MetaGeneralPanel> {

	public MetaGeneralPanelAction() {
		super();
	}

}
