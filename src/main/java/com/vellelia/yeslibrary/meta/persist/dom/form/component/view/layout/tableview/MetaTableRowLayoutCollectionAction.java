/*
 * Persistence action for the row-layout collection whose load and save both do nothing, so no
 * attribute of the collection element is read into the object or written from it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview;

import com.vellelia.yeslibrary.meta.form.component.view.tableview.MetaTableRowLayoutCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableRowLayoutCollectionAction extends BaseDomAction<MetaTableRowLayoutCollection> {
    @Override
    public void load(Document doc, Element ele, MetaTableRowLayoutCollection metaObj, int runType) {

    }

    @Override
    public void save(Document doc, Element ele, MetaTableRowLayoutCollection metaObj, int runType) {

    }
}
