/*
 * Handles the row action collection element without reading or writing anything, so no attributes
 * of that element reach the meta object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRowActionCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRowActionCollectionAction extends BaseDomAction<MetaRowActionCollection> {
    @Override
    public void load(Document doc, Element ele, MetaRowActionCollection metaObj, int runType) {
    }

    @Override
    public void save(Document doc, Element ele, MetaRowActionCollection metaObj, int runType) {
    }
}
