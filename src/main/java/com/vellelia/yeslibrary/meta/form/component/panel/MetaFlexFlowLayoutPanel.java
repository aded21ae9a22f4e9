/*
 * Describes a panel whose children follow a flex flow layout. newLayout builds a
 * MetaFlexFlowLayout under the panel's key. It holds one flow index for each child, in component
 * order, and each index carries only the child's key and height.
 */
package com.vellelia.yeslibrary.meta.form.component.panel;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaFlexFlowLayout;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLayoutFlowIndex;

public class MetaFlexFlowLayoutPanel extends MetaPanel {
	public static final String TAG_NAME = "FlexFlowLayoutPanel";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.FLEXFLOWLAYOUTPANEL;
	}

	@Override
	public MetaFlexFlowLayoutPanel clone() {
		return (MetaFlexFlowLayoutPanel) super.clone();
	}

	@Override
	public MetaFlexFlowLayoutPanel newInstance() {
		return new MetaFlexFlowLayoutPanel();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public MetaFlexFlowLayout newLayout() {
		MetaFlexFlowLayout layout = new MetaFlexFlowLayout();
		layout.setKey(this.key);
		// Entry order follows componentArray, so reordering the components reorders the layout;
		// width and the other child settings are not carried over.
		for (MetaComponent c : this.componentArray) {
			MetaLayoutFlowIndex item = new MetaLayoutFlowIndex();
			item.setKey(c.getKey());
			item.setHeight(c.getHeight());
			layout.add(item);
		}
		return layout;
	}

}
