/*
 * Maps a migration extension's Key and GroupFields attributes between a DOM element and a
 * MetaMigrationExtension.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaMigrationExtension;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationExtensionAction extends BaseDomAction<MetaMigrationExtension> {

    @Override
    public void load(Document doc, Element elm, MetaMigrationExtension meta, int runType) {
        meta.setKey(DomHelper.readAttr(elm, "Key", ""));
        // GroupFields is kept as one raw string and is not split here, so any parsing of the field
        // list happens wherever the value is used.
        meta.setGroupFields(DomHelper.readAttr(elm, "GroupFields", ""));
    }

    @Override
    public void save(Document doc, Element elm, MetaMigrationExtension meta, int runType) {
        DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
        DomHelper.writeAttr(elm, "GroupFields", meta.getGroupFields(), "");
    }

}
