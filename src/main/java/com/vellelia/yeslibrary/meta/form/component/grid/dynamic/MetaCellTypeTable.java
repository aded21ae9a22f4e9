package com.vellelia.yeslibrary.meta.form.component.grid.dynamic;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Root of a dynamic cell file (CellTypeTable): one CellTypeGroup per form. The metadata factory
 * keeps one table and merges every table file found in the projects into it.
 */
public class MetaCellTypeTable extends GenericNoKeyCollection<MetaCellTypeGroup> {

	public static final String TAG_NAME = "CellTypeTable";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaCellTypeGroup.TAG_NAME.equals(tagName)) {
			MetaCellTypeGroup group = new MetaCellTypeGroup();
			this.add(group);
			result = group;
		}
		return result;
	}

	/**
	 * The group of the given form, or null.
	 */
	public MetaCellTypeGroup get(String formKey) {
		for (MetaCellTypeGroup group : this) {
			if (group.getFormKey().equals(formKey)) {
				return group;
			}
		}
		return null;
	}

	/**
	 * Takes over the groups of another table; a group of a form already here is replaced.
	 */
	public void merge(MetaCellTypeTable table) {
		ArrayList<MetaCellTypeGroup> groups = new ArrayList<MetaCellTypeGroup>();
		for (MetaCellTypeGroup group : this) {
			if (table.get(group.getFormKey()) == null) {
				groups.add(group);
			}
		}
		for (MetaCellTypeGroup group : table) {
			groups.add(group);
		}
		this.clear();
		for (MetaCellTypeGroup group : groups) {
			this.add(group);
		}
	}

	@Override
	public MetaCellTypeTable clone() {
		return (MetaCellTypeTable) super.clone();
	}

	@Override
	public MetaCellTypeTable newInstance() {
		return new MetaCellTypeTable();
	}
}
