/*
 * Declares setup for a table-style view group: DefSize column widths, row height, gaps, a repeat
 * count and gap, views added under a key, and buddy views tied to a main key.
 */
package com.vellelia.yeslibrary.ui.form.impl.viewgroup.panel;

import android.view.View;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.IViewGroupImpl;

public interface IFluidTableLayoutImpl extends IViewGroupImpl{

	int addCol(DefSize colWidth);

	void setRowHeight(int rowHeight);

	void setRowGap(int rowGap);

	void setColGap(int colGap);

	void setRepeatCount(int repeatCount);

	void setRepeatGap(int repeatGap);

	void addKeyView(View view, String key);

	void addBuddyView(View childView, String mainKey);
}
