/*
 * Stores a query's SQL text as the CDATA content of its element, so characters such as < and &
 * need no escaping. load trims surrounding whitespace from what it reads.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.participator.MetaQuery;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaQueryAction extends BaseDomAction<MetaQuery> {
    @Override
    public void load(Document doc, Element node, MetaQuery meta, int runType) {
        meta.setSQL(DomHelper.readCDATAContent(node).trim());
    }

    @Override
    public void save(Document doc, Element node, MetaQuery meta, int runType) {
        DomHelper.writeCDATAContent(doc, node, meta.getSQL());
    }
}
