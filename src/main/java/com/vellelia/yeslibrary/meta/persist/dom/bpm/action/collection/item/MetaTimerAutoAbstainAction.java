/*
 * Reads and writes a timer's Key, Peroid and UserInfo as plain strings, each with an empty default
 * on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerAutoAbstain;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Same three attributes as the auto-pass and auto-deny timers ("Peroid" is the attribute's spelling).
 */
public class MetaTimerAutoAbstainAction extends BaseDomAction<MetaTimerAutoAbstain> {
    @Override
    public void load(Document doc, Element node, MetaTimerAutoAbstain meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        // The period stays a string; no duration is parsed here, so a malformed value loads
        // without error.
        meta.setPeroid(DomHelper.readAttr(node, "Peroid", ""));
        meta.setUserInfo(DomHelper.readAttr(node, "UserInfo", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaTimerAutoAbstain meta, int runType) {
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Peroid", meta.getPeroid(), "");
        DomHelper.writeAttr(node, "UserInfo", meta.getUserInfo(), "");
    }
}
