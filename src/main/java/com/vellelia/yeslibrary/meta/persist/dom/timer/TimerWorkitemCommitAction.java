/*
 * Maps the settings a timer commits a workitem with to and from XML. load reads the Result and
 * UserInfo attributes into the object, and save writes them back under the same names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.timer;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.timer.action.TimerWorkitemCommit;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The audit result and comment a timer commits the workitem with.
 */
public class TimerWorkitemCommitAction extends BaseDomAction<TimerWorkitemCommit> {
	@Override
	public void load(Document doc, Element node, TimerWorkitemCommit meta, int runType) {
		// Result falls back to 1 rather than 0, and save passes that same 1, so reading and
		// writing use matching fallbacks.
		meta.setResult(DomHelper.readAttr(node, "Result", 1));
		meta.setUserInfo(DomHelper.readAttr(node, "UserInfo", ""));
	}

	@Override
	public void save(Document doc, Element node, TimerWorkitemCommit meta, int runType) {
		DomHelper.writeAttr(node, "Result", meta.getResult(), 1);
		DomHelper.writeAttr(node, "UserInfo", meta.getUserInfo(), "");
	}
}
