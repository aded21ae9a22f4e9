/*
 * Moves session settings between an element's attributes and a MetaSession. These are a timeout, a
 * lock flag, a maximum login count, three session-parameter strings, a cluster flag and a guest
 * authentication provider. Load and save use the same attribute names and the same defaults, in
 * the same order.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaSession;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSessionAction extends BaseDomAction<MetaSession> {

	@Override
	public void load(Document oDocument, Element oElement, MetaSession obj, int runType) {
		// An absent Timeout loads as 3600 and an absent MaxLoginCount as -1. Both booleans default
		// to false and all four strings to empty.
		obj.setTimeout(DomHelper.readAttr(oElement, "Timeout", 3600));
		obj.setEnableLock(DomHelper.readAttr(oElement, "EnableLock", false));
		obj.setMaxLoginCount(DomHelper.readAttr(oElement, "MaxLoginCount", -1));
		obj.setSessionParaKey(DomHelper.readAttr(oElement, "SessionParaKey", ""));
		obj.setSessionParaItemsProvider(DomHelper.readAttr(oElement, "SessionParaItemsProvider", ""));
		obj.setSessionParaProcess(DomHelper.readAttr(oElement, "SessionParaProcess", ""));
		obj.setSessionParaAsCluster(DomHelper.readAttr(oElement, "SessionParaAsCluster", false));
		obj.setGuestAuthenticateProvider(DomHelper.readAttr(oElement, "GuestAuthenticateProvider", ""));
	}

	@Override
	public void save(Document oDocument, Element oElement, MetaSession obj, int runType) {
		// The two booleans are read through isEnableLock and isSessionParaAsCluster. The 3600,
		// false and -1 defaults passed here are the same ones load uses.
		DomHelper.writeAttr(oElement, "Timeout", obj.getTimeout(), 3600);
		DomHelper.writeAttr(oElement, "EnableLock", obj.isEnableLock(), false);
		DomHelper.writeAttr(oElement, "MaxLoginCount", obj.getMaxLoginCount(), -1);
		DomHelper.writeAttr(oElement, "SessionParaKey", obj.getSessionParaKey(), "");
		DomHelper.writeAttr(oElement, "SessionParaItemsProvider", obj.getSessionParaItemsProvider(), "");
		DomHelper.writeAttr(oElement, "SessionParaProcess", obj.getSessionParaProcess(), "");
		DomHelper.writeAttr(oElement, "SessionParaAsCluster", obj.isSessionParaAsCluster(), false);
		DomHelper.writeAttr(oElement, "GuestAuthenticateProvider", obj.getGuestAuthenticateProvider(), "");
	}

}
