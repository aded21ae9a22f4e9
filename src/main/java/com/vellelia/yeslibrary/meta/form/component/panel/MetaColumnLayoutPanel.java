/*
 * Describes a panel laid out as a column grid. newLayout creates a MetaColumnLayout keyed by the
 * panel. For each child component, in order, it adds a span entry that records the child's key, x
 * and y position, both spans and height.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaColumnLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutSpan;

public class MetaColumnLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "ColumnLayoutPanel";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.COLUMNLAYOUTPANEL;
	}

	@Override
	public MetaColumnLayoutPanel clone() {
		return (MetaColumnLayoutPanel) super.clone();
	}

	@Override
	public MetaColumnLayoutPanel newInstance() {
		return new MetaColumnLayoutPanel();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public MetaColumnLayout newLayout() {
		MetaColumnLayout layout = new MetaColumnLayout();
		layout.setKey(this.key);
		for (MetaComponent c : this.componentArray) {
			MetaLayoutSpan item = new MetaLayoutSpan();
			item.setKey(c.getKey());
			// Position and spans are copied as given, so a child at x 0, y 1 with XSpan 2 gives a
			// span entry with those same three values; no bounds or overlap check is done here.
			item.setX(c.getX());
			item.setY(c.getY());
			item.setXSpan(c.getXSpan());
			item.setYSpan(c.getYSpan());
			item.setHeight(c.getHeight());
			layout.add(item);
		}
		return layout;
	}

}
