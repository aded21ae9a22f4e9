/*
 * Maps an automatic timer pass entry to the Key, Peroid and UserInfo attributes of its element,
 * reading each with an empty-string fallback and writing it with the same default. The attribute
 * name Peroid is used as spelled on both sides, so stored files must use that spelling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerAutoPass;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerAutoPassAction extends BaseDomAction<MetaTimerAutoPass> {

    @Override
    public void load(Document doc, Element node, MetaTimerAutoPass meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        meta.setPeroid(DomHelper.readAttr(node, "Peroid", ""));
        meta.setUserInfo(DomHelper.readAttr(node, "UserInfo", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaTimerAutoPass meta, int runType) {
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Peroid", meta.getPeroid(), "");
        DomHelper.writeAttr(node, "UserInfo", meta.getUserInfo(), "");
    }

}
