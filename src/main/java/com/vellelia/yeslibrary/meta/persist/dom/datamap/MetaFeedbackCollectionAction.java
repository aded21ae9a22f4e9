package com.vellelia.yeslibrary.meta.persist.dom.datamap;

import com.vellelia.yeslibrary.meta.datamap.target.MetaFeedbackCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The feedback collection element carries no attributes; its feedbacks and scripts are children.
 */
public class MetaFeedbackCollectionAction extends BaseDomAction<MetaFeedbackCollection> {
	@Override
	public void load(Document document, Element element, MetaFeedbackCollection meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaFeedbackCollection meta, int runType) {
	}
}
