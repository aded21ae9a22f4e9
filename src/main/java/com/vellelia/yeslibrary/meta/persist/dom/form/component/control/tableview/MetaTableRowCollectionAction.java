/*
 * Gives MetaTableRowCollection a DOM action whose load and save are both empty. The element's
 * attributes are neither read into the collection object nor written from it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview;

import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRowCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableRowCollectionAction extends BaseDomAction<MetaTableRowCollection> {
    @Override
    public void load(Document document, Element element, MetaTableRowCollection target, int runType) {
        // 不需要Load任何内容
    }

    @Override
    public void save(Document document, Element element, MetaTableRowCollection target, int runType) {
        // 不需要Save任何内容
    }
}
