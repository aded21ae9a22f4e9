/*
 * A panel that lays out its components in a line along its orientation. newLayout builds a fresh
 * MetaLinearLayout from the panel's current components each time it is called, taking size values
 * from each component. clone copies the orientation on top of MetaPanel's copy.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

/**
 * Panel laying out its components one after another in its orientation (OrientationType).
 */
public class MetaLinearLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "LinearLayoutPanel";

	/**
	 * Defaults to horizontal; setOrientation stores any int.
	 */
	private int orientation = OrientationType.Horizontal;

	public int getOrientation() {
		return orientation;
	}

	public void setOrientation(int orientation) {
		this.orientation = orientation;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.LINEARLAYOUTPANEL;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	/**
	 * A linear layout keyed by the panel key, in the panel's orientation, with one item per
	 * component carrying its height, width and weight.
	 */
	@Override
	public MetaLinearLayout newLayout() {
		// A new layout is made on each call, so later changes to the panel need another call, and
		// edits to the returned layout do not flow back into the panel.
		MetaLinearLayout layout = new MetaLinearLayout();
		layout.setKey(this.key);
		layout.setOrientation(this.orientation);
		// Items follow componentArray order; a vertical panel with components a and b gives two
		// items, a then b, each with its component's height, width and weight.
		for (MetaComponent c : this.componentArray) {
			MetaLinearItem item = new MetaLinearItem();
			item.setKey(c.getKey());
			item.setHeight(c.getHeight());
			item.setWidth(c.getWidth());
			item.setWeight(c.getWeight());
			layout.add(item);
		}
		return layout;
	}

	@Override
	public MetaLinearLayoutPanel clone() {
		MetaLinearLayoutPanel newObject = (MetaLinearLayoutPanel) super.clone();
		// The components are copied by MetaPanel's clone; only the orientation is added here.
		newObject.setOrientation(orientation);
		return newObject;
	}

	@Override
	public MetaLinearLayoutPanel newInstance() {
		return new MetaLinearLayoutPanel();
	}
}
