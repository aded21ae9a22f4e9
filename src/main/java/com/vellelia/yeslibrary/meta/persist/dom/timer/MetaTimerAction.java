/*
 * DOM action for MetaTimerTask elements. Load and save have empty bodies, so no attributes are
 * read or written here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.MetaTimerTask;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerAction extends BaseDomAction<MetaTimerTask> {

	@Override
	public void load(Document doc, Element node, MetaTimerTask o, int runType) {

	}

	@Override
	public void save(Document doc, Element node, MetaTimerTask o, int runType) {

	}

}
