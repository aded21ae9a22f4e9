/*
 * Copies a source table's key and primary flag between a MetaDMSourceTable and its element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMSourceTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A source table and whether it is the primary one.
 */
public class MetaDMSourceTableAction extends BaseDomAction<MetaDMSourceTable> {
    @Override
    public void load(Document doc, Element node, MetaDMSourceTable meta, int runType) {
        // TableKey defaults to null, unlike most keys in this package, so an absent key stays
        // unset instead of becoming an empty string; IsPrimary reads as false when absent.
        meta.setTableKey(DomHelper.readAttr(node, "TableKey", null));
        meta.setIsPrimary(DomHelper.readAttr(node, "IsPrimary", false));
    }

    @Override
    public void save(Document doc, Element node, MetaDMSourceTable meta, int runType) {
        DomHelper.writeAttr(node, "TableKey", meta.getTableKey(), null);
        DomHelper.writeAttr(node, "IsPrimary", meta.getIsPrimary(), false);
    }
}
