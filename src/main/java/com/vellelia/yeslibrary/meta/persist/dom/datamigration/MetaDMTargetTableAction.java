/*
 * Copies the TableKey attribute between a MetaDMTargetTable and its element, using null as the
 * default on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMTargetTable;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The target table.
 */
public class MetaDMTargetTableAction extends BaseDomAction<MetaDMTargetTable> {
    @Override
    public void load(Document doc, Element node, MetaDMTargetTable meta, int runType) {
        // An absent TableKey gives a null key, as in the source table action, rather than the
        // empty string used for other keys.
        meta.setTableKey(DomHelper.readAttr(node, "TableKey", null));
    }

    @Override
    public void save(Document doc, Element node, MetaDMTargetTable meta, int runType) {
        DomHelper.writeAttr(node, "TableKey", meta.getTableKey(), null);
    }
}
