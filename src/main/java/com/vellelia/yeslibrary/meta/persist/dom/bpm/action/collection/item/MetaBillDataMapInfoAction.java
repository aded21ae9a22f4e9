/*
 * Copies three string attributes of a data map entry: its own Key, the DataMapKey it runs and the
 * FormKey. Each uses an empty default when read and written.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBillDataMapInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A data map run by a DataMap node.
 */
public class MetaBillDataMapInfoAction extends BaseDomAction<MetaBillDataMapInfo> {
    @Override
    public void load(Document doc, Element node, MetaBillDataMapInfo meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        // DataMapKey and FormKey are stored as plain keys; nothing here checks that the data map
        // or form they name exists, so an unknown key loads unchanged.
        meta.setDataMapKey(DomHelper.readAttr(node, "DataMapKey", ""));
        meta.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaBillDataMapInfo meta, int runType) {
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "DataMapKey", meta.getDataMapKey(), "");
        DomHelper.writeAttr(node, "FormKey", meta.getFormKey(), "");
    }
}
