/*
 * Maps a timer item to its element's Key, Peroid, Trigger and Repeat attributes. The three text
 * attributes fall back to empty strings, and Repeat is a boolean that falls back to false.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.timer.MetaTimerItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTimerItemAction extends BaseDomAction<MetaTimerItem> {

    @Override
    public void load(Document doc, Element node, MetaTimerItem meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        meta.setPeroid(DomHelper.readAttr(node, "Peroid", ""));
        meta.setTrigger(DomHelper.readAttr(node, "Trigger", ""));
        // Repeat goes through the boolean overloads of readAttr and writeAttr, with false as the
        // default on both sides, so reading and writing agree.
        meta.setRepeat(DomHelper.readAttr(node, "Repeat", false));
    }

    @Override
    public void save(Document doc, Element node, MetaTimerItem meta, int runType) {
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Peroid", meta.getPeroid(), "");
        DomHelper.writeAttr(node, "Trigger", meta.getTrigger(), "");
        DomHelper.writeAttr(node, "Repeat", meta.isRepeat(), false);
    }

}
