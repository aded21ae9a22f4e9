/*
 * Loads and saves a table-view layout: the inherited component action handles the common
 * attributes first, then the single Indicator flag is read and written with default false.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.tableview.MetaTableViewLayout;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableViewLayoutAction extends MetaComponentAction<MetaTableViewLayout> {

    @Override
    public void load(Document doc, Element ele, MetaTableViewLayout metaObj, int runType) {
        super.load(doc, ele, metaObj, runType);
        // Indicator's default of false is repeated in save; keep the two in step.
        metaObj.setIndicator(DomHelper.readAttr(ele, "Indicator", false));
    }

    @Override
    public void save(Document doc, Element ele, MetaTableViewLayout metaObj, int runType) {
        super.save(doc, ele, metaObj, runType);
        DomHelper.writeAttr(ele, "Indicator", metaObj.isIndicator(), false);
    }
}
