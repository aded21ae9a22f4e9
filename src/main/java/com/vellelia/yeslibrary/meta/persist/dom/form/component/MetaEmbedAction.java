/*
 * Extends the component action for embeds. Alongside the shared component attributes it maps the
 * FormKey and RootKey strings and an IncludeDataTable flag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaEmbed;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads an embed: the component attributes, the embedded form and the key of its root component.
 */
public class MetaEmbedAction extends MetaComponentAction<MetaEmbed> {

    @Override
    public void load(Document doc, Element elm, MetaEmbed meta, int runType) {
        // The superclass fills in the component attributes before the embed-specific ones are
        // read.
        super.load(doc, elm, meta, runType);
        // FormKey and RootKey each fall back to an empty string on their own, so either may be set
        // without the other.
        meta.setFormKey(DomHelper.readAttr(elm, "FormKey", ""));
        meta.setRootKey(DomHelper.readAttr(elm, "RootKey", ""));
        // IncludeDataTable is false unless the element says otherwise.
        meta.setIncludeDataTable(DomHelper.readAttr(elm, "IncludeDataTable", false));
    }

    @Override
    public void save(Document doc, Element elm, MetaEmbed meta, int runType) {
        super.save(doc, elm, meta, runType);
        DomHelper.writeAttr(elm, "FormKey", meta.getFormKey(), "");
        DomHelper.writeAttr(elm, "RootKey", meta.getRootKey(), "");
        // The false fallback matches the one used in load.
        DomHelper.writeAttr(elm, "IncludeDataTable", meta.isIncludeDataTable(), false);
    }
}
