/*
 * Describes a panel whose children follow a flow layout. newLayout builds a MetaFlowLayout under
 * the panel's key. It holds one flow index for each child, in component order, and each index
 * carries only the child's key and height.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;

public class MetaFlowLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "FlowLayoutPanel";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.FLOWLAYOUTPANEL;
	}

	@Override
	public MetaFlowLayoutPanel clone() {
		return (MetaFlowLayoutPanel) super.clone();
	}

	@Override
	public MetaFlowLayoutPanel newInstance() {
		return new MetaFlowLayoutPanel();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public MetaFlowLayout newLayout() {
		MetaFlowLayout layout = new MetaFlowLayout();
		layout.setKey(this.key);
		// Entry order follows componentArray, so reordering the components reorders the layout; an
		// empty panel gives an empty layout.
		for (MetaComponent c : this.componentArray) {
			MetaLayoutFlowIndex item = new MetaLayoutFlowIndex();
			item.setKey(c.getKey());
			item.setHeight(c.getHeight());
			layout.add(item);
		}
		return layout;
	}

}
