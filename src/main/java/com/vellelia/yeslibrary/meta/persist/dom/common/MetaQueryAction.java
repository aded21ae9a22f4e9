/*
 * Maps a query's Key, Description and Args attributes between a DOM element and a MetaQuery.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaQuery;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaQueryAction extends BaseDomAction<MetaQuery> {

    @Override
    public void load(Document doc, Element elm, MetaQuery meta, int runType) {
        // All three attributes default to an empty string, and save uses the same defaults, so a
        // missing attribute and an empty one load alike.
        meta.setKey(DomHelper.readAttr(elm, "Key", ""));
        meta.setDescription(DomHelper.readAttr(elm, "Description", ""));
        meta.setArgs(DomHelper.readAttr(elm, "Args", ""));
    }

    @Override
    public void save(Document doc, Element elm, MetaQuery meta, int runType) {
        DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
        DomHelper.writeAttr(elm, "Description", meta.getDescription(), "");
        DomHelper.writeAttr(elm, "Args", meta.getArgs(), "");
    }

}
