/*
 * Maps a dictionary participator's ItemKey, ItemID and AllNode attributes. The first two are
 * strings with empty defaults, AllNode is a boolean defaulting to false, and save repeats each
 * default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaDictionary;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Participators taken from dictionary items.
 */
public class MetaDictionaryAction extends BaseDomAction<MetaDictionary> {
    @Override
    public void load(Document doc, Element node, MetaDictionary meta, int runType) {
        meta.setItemKey(DomHelper.readAttr(node, "ItemKey", ""));
        // ItemID is read as a string, not a number, so its text is stored exactly as written, with
        // empty text when absent.
        meta.setItemID(DomHelper.readAttr(node, "ItemID", ""));
        meta.setAllNode(DomHelper.readAttr(node, "AllNode", false));
    }

    @Override
    public void save(Document doc, Element node, MetaDictionary meta, int runType) {
        DomHelper.writeAttr(node, "ItemKey", meta.getItemKey(), "");
        DomHelper.writeAttr(node, "ItemID", meta.getItemID(), "");
        DomHelper.writeAttr(node, "AllNode", meta.isAllNode(), false);
    }
}
