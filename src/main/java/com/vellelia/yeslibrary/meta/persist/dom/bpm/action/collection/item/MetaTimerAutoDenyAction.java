/*
 * Copies an auto-deny timer's three string attributes, Key, Peroid and UserInfo, between its XML
 * element and the meta object. Load and save pass the same empty default for each attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerAutoDeny;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerAutoDenyAction extends BaseDomAction<MetaTimerAutoDeny> {

    @Override
    public void load(Document doc, Element node, MetaTimerAutoDeny meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        // The attribute name "Peroid" is matched exactly on load and save. Documents carry this
        // spelling, so both sides must change together.
        meta.setPeroid(DomHelper.readAttr(node, "Peroid", ""));
        meta.setUserInfo(DomHelper.readAttr(node, "UserInfo", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaTimerAutoDeny meta, int runType) {
        // The last argument of each write must match the default that load passes for the same
        // attribute, so change the two together.
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Peroid", meta.getPeroid(), "");
        DomHelper.writeAttr(node, "UserInfo", meta.getUserInfo(), "");
    }

}
