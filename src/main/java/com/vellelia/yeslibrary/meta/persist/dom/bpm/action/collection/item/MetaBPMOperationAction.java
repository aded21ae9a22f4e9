/*
 * Maps a BPM operation to and from the attributes of its XML element. load reads Caption, Enable,
 * Icon, Key, TemplateKey and Visible into the object, and save writes the same six back, giving
 * each attribute the same fallback value on both sides so that the reader and the writer agree.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaBPMOperation;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMOperationAction extends BaseDomAction<MetaBPMOperation> {

    @Override
    public void load(Document doc, Element node, MetaBPMOperation meta, int runType) {
        meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
        // Enable falls back to the expression text ReadOnly() rather than an empty string, and
        // save passes that same text as its default.
        meta.setEnable(DomHelper.readAttr(node, "Enable", "ReadOnly()"));
        meta.setIcon(DomHelper.readAttr(node, "Icon", ""));
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        meta.setTemplateKey(DomHelper.readAttr(node, "TemplateKey", ""));
        meta.setVisible(DomHelper.readAttr(node, "Visible", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaBPMOperation meta, int runType) {
        DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(node, "Enable", meta.getEnable(), "ReadOnly()");
        DomHelper.writeAttr(node, "Icon", meta.getIcon(), "");
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "TemplateKey", meta.getTemplateKey(), "");
        DomHelper.writeAttr(node, "Visible", meta.getVisible(), "");
    }

}
