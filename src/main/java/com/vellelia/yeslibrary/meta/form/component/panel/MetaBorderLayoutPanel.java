/*
 * Describes a panel whose children are placed by border layout. newLayout builds a
 * MetaBorderLayout under the panel's own key. It adds one direction entry for each child
 * component, in component order, and each entry holds the child's key and its area.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaBorderLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutDirection;

public class MetaBorderLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "BorderLayoutPanel";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.BORDERLAYOUTPANEL;
	}

	@Override
	public MetaBorderLayoutPanel clone() {
		return (MetaBorderLayoutPanel) super.clone();
	}

	@Override
	public MetaBorderLayoutPanel newInstance() {
		return new MetaBorderLayoutPanel();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public MetaBorderLayout newLayout() {
		MetaBorderLayout layout = new MetaBorderLayout();
		layout.setKey(this.key);
		// With no components the layout has no direction entries; each child's area is copied
		// unchanged, so it must already be set before newLayout runs.
		for (MetaComponent c : this.componentArray) {
			MetaLayoutDirection direction = new MetaLayoutDirection();
			direction.setKey(c.getKey());
			direction.setValue(c.getArea());
			layout.add(direction);
		}
		return layout;
	}

}
