/*
 * Copies the ten top-level attributes of a data migration element to a MetaDataMigration and back.
 * Load and save use the same name for each attribute and pass the same default: an empty string
 * for most, and null for StatusFieldKey, Condition and HeadCondition.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.MetaDataMigration;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The migration's keys, status and conditions. StatusFieldKey, Condition and HeadCondition stay null when absent.
 */
public class MetaDataMigrationAction extends BaseDomAction<MetaDataMigration> {
    @Override
    public void load(Document doc, Element node, MetaDataMigration meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
        meta.setDescription(DomHelper.readAttr(node, "Description", ""));
        meta.setSrcDataObjectKey(DomHelper.readAttr(node, "SrcDataObjectKey", ""));
        meta.setTgtDataObjectKey(DomHelper.readAttr(node, "TgtDataObjectKey", ""));
        // StatusFieldKey and StatusValue have different defaults: a missing field key stays null
        // while a missing value becomes "", so only the key can tell an absent status field apart
        // from an empty one.
        meta.setStatusFieldKey(DomHelper.readAttr(node, "StatusFieldKey", null));
        meta.setStatusValue(DomHelper.readAttr(node, "StatusValue", ""));
        meta.setCondition(DomHelper.readAttr(node, "Condition", null));
        meta.setHeadCondition(DomHelper.readAttr(node, "HeadCondition", null));
        // The update strategy is stored under MigrationUpdateStrategy, a name that differs from
        // its accessors; save writes that same name.
        meta.setUpdateStrategy(DomHelper.readAttr(node, "MigrationUpdateStrategy", ""));
    }

    @Override
    public void save(Document doc, Element node, MetaDataMigration meta, int runType) {
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(node, "Description", meta.getDescription(), "");
        DomHelper.writeAttr(node, "SrcDataObjectKey", meta.getSrcDataObjectKey(), "");
        DomHelper.writeAttr(node, "TgtDataObjectKey", meta.getTgtDataObjectKey(), "");
        // These null defaults must match the ones load reads with.
        DomHelper.writeAttr(node, "StatusFieldKey", meta.getStatusFieldKey(), null);
        DomHelper.writeAttr(node, "StatusValue", meta.getStatusValue(), "");
        DomHelper.writeAttr(node, "Condition", meta.getCondition(), null);
        DomHelper.writeAttr(node, "HeadCondition", meta.getHeadCondition(), null);
        DomHelper.writeAttr(node, "MigrationUpdateStrategy", meta.getUpdateStrategy(), "");
    }
}
