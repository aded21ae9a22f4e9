/*
 * Copies one FieldKey attribute between a MetaDMTargetField and its element, with null as the
 * default in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDMTargetField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A target field.
 */
public class MetaDMTargetFieldAction extends BaseDomAction<MetaDMTargetField> {
    @Override
    public void load(Document doc, Element node, MetaDMTargetField meta, int runType) {
        // A missing FieldKey yields a null key rather than an empty string.
        meta.setFieldKey(DomHelper.readAttr(node, "FieldKey", null));
    }

    @Override
    public void save(Document doc, Element node, MetaDMTargetField meta, int runType) {
        DomHelper.writeAttr(node, "FieldKey", meta.getFieldKey(), null);
    }
}
