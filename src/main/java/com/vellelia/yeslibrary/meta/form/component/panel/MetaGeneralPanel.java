/*
 * Describes a plain panel laid out linearly. newLayout builds a MetaLinearLayout under the panel's
 * key. It adds one item for each child, in component order, copying each child's key, height,
 * width and weight.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

public class MetaGeneralPanel extends MetaPanel {
	public static final String TAG_NAME = "Panel";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.PANEL;
	}

	@Override
	public MetaGeneralPanel clone() {
		return (MetaGeneralPanel) super.clone();
	}

	@Override
	public MetaGeneralPanel newInstance() {
		return new MetaGeneralPanel();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public MetaLinearLayout newLayout() {
		MetaLinearLayout layout = new MetaLinearLayout();
		layout.setKey(this.key);
		// Weight is copied next to the fixed height and width, so the layout receives both kinds
		// of sizing from each child; with no children the layout is empty.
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
}
