/*
 * DOM action for an embedded report whose load and save bodies are empty, so this class changes
 * neither the element nor the MetaReportEmbed object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report.embed;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.embed.MetaReportEmbed;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportEmbedAction extends BaseDomAction<MetaReportEmbed> {
	@Override
	public void load(Document document, Element element, MetaReportEmbed metaObject, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaReportEmbed metaObject, int runType) {
	}
}
