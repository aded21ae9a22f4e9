package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

/**
 * The top column layer of a grid: its columns and column groups in display order.
 */
public class MetaGridColumnLayer {

	private ArrayList<IMetaGridColumnObject> objectArray = new ArrayList<IMetaGridColumnObject>();

	public void addObject(IMetaGridColumnObject object) {
		this.objectArray.add(object);
	}

	public int getObjectCount() {
		return this.objectArray.size();
	}

	public IMetaGridColumnObject getObject(int index) {
		return this.objectArray.get(index);
	}

	/**
	 * Columns are cloned; other column objects are shared with the copy.
	 */
	@Override
	public MetaGridColumnLayer clone() {
		MetaGridColumnLayer layer = new MetaGridColumnLayer();
		for (IMetaGridColumnObject object : this.objectArray) {
			if (object instanceof MetaGridColumn) {
				layer.addObject(((MetaGridColumn) object).clone());
			} else {
				layer.addObject(object);
			}
		}
		return layer;
	}
}
