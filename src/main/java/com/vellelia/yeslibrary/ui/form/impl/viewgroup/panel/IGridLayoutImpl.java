/*
 * Declares the grid contract that GridLayoutImpl fulfils: row and column definitions, gaps, a
 * default row height, and adding a view at a cell with spans.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.View;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IGridLayoutImpl extends IViewGroupImpl {

	int addRow(DefSize rowHeight);

	int addCol(DefSize[] colWidth);

	void setDefaultHeight(int defaultHeight);

	void setRowGap(int rowGap);

	void setColGap(int colGap);

	void addView(View child, int col, int row, int colSpan, int rowSpan);
}
