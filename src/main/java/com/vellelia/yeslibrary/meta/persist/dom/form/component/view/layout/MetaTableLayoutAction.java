/*
 * Persistence action for a MetaTableLayout that extends BaseDomAction directly rather than the
 * component layout action. Its empty load and save leave both the element and the layout
 * unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaTableLayout;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableLayoutAction extends BaseDomAction<MetaTableLayout> {

	@Override
	public void load(Document doc, Element elm, MetaTableLayout layout, int runType) {

	}

	@Override
	public void save(Document doc, Element elm, MetaTableLayout layout, int runType) {

	}
}
