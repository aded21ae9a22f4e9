/*
 * MetaPagePanel objects are persisted through MetaPanelAction alone; the no-argument constructor
 * only calls the parent's.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaPagePanel;

public class MetaPagePanelAction extends MetaPanelAction<MetaPagePanel> {

	public MetaPagePanelAction() {
		super();
	}

}
