/*
 * Persists list views by extending the recycler view load and save with row height and header
 * visibility. Missing attributes fall back to a row height of 30 and a hidden header.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaListView;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaListViewAction extends MetaRecyclerViewAction<MetaListView> {

    @Override
    public void load(Document doc, Element ele, MetaListView obj, int runType) {
        // Shared recycler view attributes are handled before the list-view-specific ones.
        super.load(doc, ele, obj, runType);

        obj.setRowHeight(DomHelper.readAttr(ele, "RowHeight", 30));

        obj.setShowHead(DomHelper.readAttr(ele, "ShowHead", false));
    }

    @Override
    public void save(Document doc, Element ele, MetaListView obj, int runType) {
        super.save(doc, ele, obj, runType);

        // Save passes the same defaults that load uses, 30 and false.
        DomHelper.writeAttr(ele, "RowHeight", obj.getRowHeight(), 30);

        DomHelper.writeAttr(ele, "ShowHead", obj.isShowHead(), false);
    }
}
