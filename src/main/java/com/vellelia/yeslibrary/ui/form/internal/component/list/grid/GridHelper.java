/*
 * Builds the fallback layout a grid row uses when no component view supplies one.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.list.grid;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCell;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridRow;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearItem;
import com.vellelia.yeslibrary.meta.form.component.view.layout.MetaLinearLayout;

class GridHelper {

	/**
	 * Returns a horizontal linear layout with one item per cell, in cell order, each taking the
	 * key, width and weight of the cell's root component, so the layout matches the cell
	 * components by key.
	 */
	static MetaLinearLayout newDefaultLayout(MetaGridRow meta) {
		MetaLinearLayout defaultLayout = new MetaLinearLayout();
		defaultLayout.setKey("DefaultLinearLayout");
		defaultLayout.setOrientation(OrientationType.Horizontal);// horizontal

		for (MetaGridCell cell : meta.getCellArray()) {
			MetaLinearItem item = new MetaLinearItem();
			MetaComponent component = cell.getRoot();
			item.setKey(component.getKey());
			item.setWidth(component.getWidth());
			item.setWeight(component.getWeight());
			defaultLayout.add(item);
		}
		return defaultLayout;
	}

}
