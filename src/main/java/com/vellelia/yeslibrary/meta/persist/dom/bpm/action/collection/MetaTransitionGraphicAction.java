/*
 * Converts the single LineStyle attribute between its text form and the stored style, using
 * LineStyle.parseLineStyle on load and LineStyle.formatLineStyleString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.LineStyle;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaTransitionGraphic;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The line style of a transition, written as its LineStyle name.
 */
public class MetaTransitionGraphicAction extends BaseDomAction<MetaTransitionGraphic> {
	@Override
	public void load(Document doc, Element node, MetaTransitionGraphic meta, int runType) {
		// The load default is the text of style 0, and save uses that same text as its default. So
		// an element without LineStyle loads exactly like one that names style 0.
		meta.setLineStyle(LineStyle.parseLineStyle(DomHelper.readAttr(node, "LineStyle", LineStyle.formatLineStyleString(0))));
	}

	@Override
	public void save(Document doc, Element node, MetaTransitionGraphic meta, int runType) {
		DomHelper.writeAttr(node, "LineStyle", LineStyle.formatLineStyleString(meta.getLineStyle()), LineStyle.formatLineStyleString(0));
	}
}
