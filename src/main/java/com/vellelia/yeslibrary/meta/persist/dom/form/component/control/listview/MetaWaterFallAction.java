/*
 * Adds a column or lane count to a waterfall list's XML mapping on top of the inherited
 * recycler-view attributes. It reads and writes the count with the same default of 2.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaWaterFall;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaWaterFallAction extends MetaRecyclerViewAction<MetaWaterFall> {

    @Override
    public void load(Document doc, Element ele, MetaWaterFall meta, int runType) {
        super.load(doc, ele, meta, runType);
        // When the attribute is absent, the count falls back to 2, the same default that save
        // uses.
        meta.setCount(DomHelper.readAttr(ele, "Count", 2));
    }

    @Override
    public void save(Document doc, Element ele, MetaWaterFall meta, int runType) {
        super.save(doc, ele, meta, runType);
        DomHelper.writeAttr(ele, "Count", meta.getCount(), 2);
    }
}
