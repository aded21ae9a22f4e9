/*
 * Ordered, keyless list of grid columns, used as the nested-columns child of a column. While
 * loading, each GridColumn tag appends a new empty column, which is returned for the caller to
 * fill; any other tag returns null.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaGridColumnCollection extends GenericNoKeyCollection<MetaGridColumn>{

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjects) {
	}

	public static final String TAG_NAME = "GridColumnCollection";
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;
		// The column is appended before its contents are read, so the order of the list follows
		// the order of the tags.
		if (MetaGridColumn.TAG_NAME.equals(tagName)) {
			MetaGridColumn metaGridColumn = new MetaGridColumn();
			metaObject = metaGridColumn;
			this.add(metaGridColumn);
		} 
		return metaObject;
	}

	@Override
	public MetaGridColumnCollection clone(){
		return (MetaGridColumnCollection)super.clone();
	}
	
	@Override
	public MetaGridColumnCollection newInstance() {
		return new MetaGridColumnCollection();
	}
	
}
