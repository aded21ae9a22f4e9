/*
 * Reads and writes the grid settings of a MetaFluidTableLayout as XML attributes: repeat count,
 * repeat gap, row gap, column gap and row height. Each method first lets the parent layout action
 * handle the shared layout attributes.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFluidTableLayout;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFluidTableLayoutAction extends MetaComponentLayoutAction<MetaFluidTableLayout> {

	@Override
	public void load(Document doc, Element elm, MetaFluidTableLayout layout, int runType) {
		// The parent load runs first, so the attributes it handles are set before the fluid-table
		// ones.
		super.load(doc, elm, layout, runType);
		// RepeatCount defaults to 1, unlike the gaps and row height, which default to 0. Save
		// passes the same 1, so the two defaults must change together.
		layout.setRepeatCount(DomHelper.readAttr(elm, "RepeatCount", 1));
		layout.setRepeatGap(DomHelper.readAttr(elm, "RepeatGap", 0));
		layout.setRowGap(DomHelper.readAttr(elm, "RowGap", 0));
		layout.setColumnGap(DomHelper.readAttr(elm, "ColumnGap", 0));
		layout.setRowHeight(DomHelper.readAttr(elm, "RowHeight", 0));
	}

	@Override
	public void save(Document doc, Element elm, MetaFluidTableLayout layout, int runType) {
		// Save mirrors load: the same parent call comes first, then the same five attributes with
		// the same defaults.
		super.save(doc, elm, layout, runType);
		DomHelper.writeAttr(elm, "RepeatCount", layout.getRepeatCount(), 1);
		DomHelper.writeAttr(elm, "RepeatGap", layout.getRepeatGap(), 0);
		DomHelper.writeAttr(elm, "RowGap", layout.getRowGap(), 0);
		DomHelper.writeAttr(elm, "ColumnGap", layout.getColumnGap(), 0);
		DomHelper.writeAttr(elm, "RowHeight", layout.getRowHeight(), 0);
	}
}
