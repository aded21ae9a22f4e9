/*
 * Copies an error entry's Key and Description between a MetaDataMigrationErrorInfo and its
 * element, with empty strings for absent attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.error.MetaDataMigrationErrorInfo;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An error the migration may report.
 */
public class MetaDataMigrationErrorInfoAction extends BaseDomAction<MetaDataMigrationErrorInfo> {
    @Override
    public void load(Document doc, Element node, MetaDataMigrationErrorInfo meta, int runType) {
        // A missing Key loads as "", so two keyless entries end up with the same empty key.
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        meta.setDescription(DomHelper.readAttr(node, "Description", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaDataMigrationErrorInfo meta, int runType) {
        // Writes with the same names and defaults that load reads with.
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Description", meta.getDescription(), "");
    }
}
