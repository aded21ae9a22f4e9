/*
 * Maps a paged grid-rotator control's XML attributes onto a MetaRotatorList and back, after the
 * inherited recycler-view attributes are handled. Each attribute is read and written with the same
 * default in both directions: gaps default to 0, the row and column counts to 3, Indicator to true
 * and Pagination to false. Unlike the single rotator, it carries no interval, animation or repeat
 * settings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotatorList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRotatorListAction extends MetaRecyclerViewAction<MetaRotatorList> {

    @Override
    public void load(Document doc, Element ele, MetaRotatorList meta, int runType) {
        // The base attributes load before the grid attributes so that both land on the same meta
        // object.
        super.load(doc, ele, meta, runType);
        meta.setRowGap(DomHelper.readAttr(ele, "RowGap", 0));
        meta.setCellGap(DomHelper.readAttr(ele, "CellGap", 0));
        meta.setRowCount(DomHelper.readAttr(ele, "RowCount", 3));
        meta.setColumnCount(DomHelper.readAttr(ele, "ColumnCount", 3));
        meta.setIndicator(DomHelper.readAttr(ele, "Indicator", true));
        meta.setPagination(DomHelper.readAttr(ele, "Pagination", false));
        // An empty string is the default on both sides, matching the "" default that save passes
        // for the alignment text.
        meta.setIndicatorLocation(HAlignment.parse(DomHelper.readAttr(ele, "IndicatorLocation", "")));
    }

    @Override
    public void save(Document doc, Element ele, MetaRotatorList meta, int runType) {
        // The defaults must match those in load, or a value saved at its default would not read
        // back the same.
        super.save(doc, ele, meta, runType);
        DomHelper.writeAttr(ele, "RowGap", meta.getRowGap(), 0);
        DomHelper.writeAttr(ele, "CellGap", meta.getCellGap(), 0);
        DomHelper.writeAttr(ele, "RowCount", meta.getRowCount(), 3);
        DomHelper.writeAttr(ele, "ColumnCount", meta.getColumnCount(), 3);
        DomHelper.writeAttr(ele, "Indicator", meta.isIndicator(), true);
        DomHelper.writeAttr(ele, "Pagination", meta.isPagination(), false);
        DomHelper.writeAttr(ele, "IndicatorLocation", HAlignment.toString(meta.getIndicatorLocation()), "");
    }
}
