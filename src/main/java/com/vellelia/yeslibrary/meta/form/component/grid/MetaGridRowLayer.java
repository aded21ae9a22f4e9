package com.vellelia.yeslibrary.meta.form.component.grid;

import java.util.ArrayList;

/**
 * The top row layer MetaGrid builds: fixed rows in order, with the row area (totals and groups
 * holding the detail row) at the detail row's place.
 */
public class MetaGridRowLayer {

	private ArrayList<IMetaGridRowObject> objectArray = new ArrayList<IMetaGridRowObject>();

	public void addObject(IMetaGridRowObject object) {
		this.objectArray.add(object);
	}

	public void add(int index, IMetaGridRowObject object) {
		this.objectArray.add(index, object);
	}

	public int getObjectCount() {
		return this.objectArray.size();
	}

	public IMetaGridRowObject getObject(int index) {
		return this.objectArray.get(index);
	}

	/**
	 * The outermost group of the row area, or null when the grid has no detail row (then the layer
	 * holds fixed rows only).
	 */
	public MetaGridRowGroup getRootGroup() {
		for (IMetaGridRowObject object : this.objectArray) {
			if (object.getObjectType() == IMetaGridRowObject.Area) {
				MetaGridRowArea area = (MetaGridRowArea) object;
				for (int i = 0; i < area.getObjectCount(); i++) {
					IMetaGridRowObject child = area.getObject(i);
					if (child.getObjectType() == IMetaGridRowObject.Group) {
						return (MetaGridRowGroup) child;
					}
				}
			}
		}
		return null;
	}

	@Override
	public MetaGridRowLayer clone() {
		MetaGridRowLayer layer = new MetaGridRowLayer();
		for (IMetaGridRowObject object : this.objectArray) {
			switch (object.getObjectType()) {
			case IMetaGridRowObject.Row:
				layer.addObject(((MetaGridRow) object).clone());
				break;
			case IMetaGridRowObject.Group:
				layer.addObject(((MetaGridRowGroup) object).clone());
				break;
			case IMetaGridRowObject.Area:
				layer.addObject(((MetaGridRowArea) object).clone());
				break;
			}
		}
		return layer;
	}
}
