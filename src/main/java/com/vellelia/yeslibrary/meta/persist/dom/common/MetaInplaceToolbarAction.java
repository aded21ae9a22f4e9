/*
 * Moves toolbar settings between a DOM element and a MetaInplaceToolbar: load fills the object
 * from attributes and save writes them back. Neither method reads doc or runType, so the mapping
 * is the same for every run type.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads and writes Tag, Handler and Description as strings, each with an empty default; save
 * mirrors load attribute for attribute.
 */
public class MetaInplaceToolbarAction extends BaseDomAction<MetaInplaceToolbar> {

    @Override
    public void load(Document doc, Element elm, MetaInplaceToolbar meta, int runType) {
        meta.setTag(DomHelper.readAttr(elm, "Tag", ""));
        meta.setHandler(DomHelper.readAttr(elm, "Handler", ""));
        meta.setDescription(DomHelper.readAttr(elm, "Description", ""));
    }

    @Override
    public void save(Document doc, Element elm, MetaInplaceToolbar meta, int runType) {
        // Each attribute uses the same empty default here as in load; changing it on one side only
        // would alter values across a load-save round trip.
        DomHelper.writeAttr(elm, "Tag", meta.getTag(), "");
        DomHelper.writeAttr(elm, "Handler", meta.getHandler(), "");
        DomHelper.writeAttr(elm, "Description", meta.getDescription(), "");
    }

}
