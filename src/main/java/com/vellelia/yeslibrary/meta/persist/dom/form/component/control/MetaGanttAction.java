/*
 * Persists MetaGantt components through the generic component action and installs no properties
 * handler.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.gantt.MetaGantt;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGanttAction extends MetaComponentAction<MetaGantt> {
	
	/**
	 * Both overrides pass their arguments straight to the base class, so load and save behave as
	 * in MetaComponentAction.
	 */
	@Override
	public void load(Document document, Element child, MetaGantt metaObj, int runType) {
		super.load(document, child, metaObj, runType);
	}
	
	@Override
	public void save(Document document, Element element, MetaGantt metaObj, int runType) {
		super.save(document, element, metaObj, runType);
	}

}
