/*
 * Gives the error info collection element an action with nothing to read or write, so the tag has
 * an entry in the action map while its ErrorInfo children are handled by their own action.
 */
package com.vellelia.yeslibrary.meta.persist.dom.datamigration;

import com.vellelia.yeslibrary.meta.datamigration.error.MetaDataMigrationErrorInfoCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The error info collection element carries no attributes; its entries are children.
 */
public class MetaDataMigrationErrorInfoCollectionAction extends BaseDomAction<MetaDataMigrationErrorInfoCollection> {
    /**
     * Both load and save leave the object and the element unchanged.
     */
    @Override
    public void load(Document document, Element element, MetaDataMigrationErrorInfoCollection meta, int runType) {
    }

    @Override
    public void save(Document document, Element element, MetaDataMigrationErrorInfoCollection meta, int runType) {
    }
}
