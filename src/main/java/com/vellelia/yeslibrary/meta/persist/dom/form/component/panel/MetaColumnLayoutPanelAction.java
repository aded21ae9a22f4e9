/*
 * Persists column-layout panels with just the shared panel attributes of MetaPanelAction; the
 * constructor does nothing beyond calling the parent's.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.meta.form.component.panel.MetaColumnLayoutPanel;

public class MetaColumnLayoutPanelAction extends MetaPanelAction<MetaColumnLayoutPanel> {

	public MetaColumnLayoutPanelAction() {
		super();
	}

}
