/*
 * Connects MetaLangConfig to BaseDomAction with load and save bodies that are empty, so persisting
 * through this action neither reads nor writes anything for it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaLangConfig;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLangConfigAction extends BaseDomAction<MetaLangConfig> {
	@Override
	public void load(Document document, Element element, MetaLangConfig meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaLangConfig meta, int runType) {
	}
}
