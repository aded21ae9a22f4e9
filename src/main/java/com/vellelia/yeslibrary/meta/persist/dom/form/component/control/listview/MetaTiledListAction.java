/*
 * Extends the recycler view action for a tiled list, so the inherited list attributes are handled
 * first and then the cell count and the two gaps.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaTiledList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the list attributes and Count (cells per row, 3 by default), RowGap and CellGap.
 */
public class MetaTiledListAction extends MetaRecyclerViewAction<MetaTiledList> {

	@Override
	public void load(Document doc, Element ele, MetaTiledList meta, int runType) {
		super.load(doc, ele, meta, runType);
		// The default count comes from a constant on MetaTiledList that save also uses, so
		// changing it changes both sides at once.
		meta.setCount(DomHelper.readAttr(ele, "Count", MetaTiledList.TILED_LIST_DEFAULT_COUNT));
		// RowGap and CellGap are ints that are 0 when the attribute is absent.
		meta.setRowGap(DomHelper.readAttr(ele, "RowGap", 0));
		meta.setCellGap(DomHelper.readAttr(ele, "CellGap", 0));
	}

	@Override
	public void save(Document doc, Element ele, MetaTiledList meta, int runType) {
		super.save(doc, ele, meta, runType);
		DomHelper.writeAttr(ele, "Count", meta.getCount(), MetaTiledList.TILED_LIST_DEFAULT_COUNT);
		DomHelper.writeAttr(ele, "RowGap", meta.getRowGap(), 0);
		DomHelper.writeAttr(ele, "CellGap", meta.getCellGap(), 0);
	}
}
