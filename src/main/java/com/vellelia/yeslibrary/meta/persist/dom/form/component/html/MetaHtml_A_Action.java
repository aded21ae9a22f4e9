/*
 * Maps an HTML anchor between its element and metadata object after the parent html element
 * action, handling the link address and target.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.html;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.html.MetaHtml_A;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads an anchor: the html element attributes, its link and target.
 */
public class MetaHtml_A_Action extends MetaHtmlElementAction<MetaHtml_A> {

    @Override
    public void load(Document doc, Element elm, MetaHtml_A meta, int runType) {
        super.load(doc, elm, meta, runType);
        meta.setHrefURL(DomHelper.readAttr(elm, "Href", ""));
        // The target is parsed by the meta object itself; a missing Target falls back to the Blank
        // string, which save also passes as its default.
        meta.setTargetType(meta.parseType(DomHelper.readAttr(elm, "Target", "Blank")));
    }

    @Override
    public void save(Document doc, Element elm, MetaHtml_A meta, int runType) {
        super.save(doc, elm, meta, runType);
        DomHelper.writeAttr(elm, "Href", meta.getHrefURL(), "");
        DomHelper.writeAttr(elm, "Target", meta.getTargetTypeStr(), "Blank");
    }
}
