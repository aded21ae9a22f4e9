/*
 * Leaf metadata for a SplitGroup element that holds a description and a column key, both empty
 * strings by default. It creates no children, and clone returns a new instance that carries both
 * values.
 */
package com.vellelia.yeslibrary.meta.datamap.split;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSplitGroup extends AbstractMetaObject{

	private String description = "";
	private String columnKey = "";
	
	public static final String TAG_NAME = "SplitGroup";
	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public void setColumnKey(String columnKey) {
		this.columnKey = columnKey;
	}

	public String getColumnKey() {
		return columnKey;
	}

	/**
	 * Returns null for any tag, so nested elements never become objects.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType)
			throws MetaException {
		return null;
	}
	@Override
	public AbstractMetaObject clone(){
		// The copy is built with the constructor rather than through newInstance. Because strings
		// are immutable, sharing the two references still gives an independent copy.
		MetaSplitGroup newObject = new MetaSplitGroup();
		newObject.setDescription(description);
		newObject.setColumnKey(columnKey);
		return newObject;
	}
	public AbstractMetaObject newInstance() {
		return new MetaSplitGroup();
	}

}
