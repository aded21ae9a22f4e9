/*
 * A list of MetaTableRow entries built during parsing. Each TableRow tag creates a row,
 * preprocesses it with the parse context and appends it, so rows keep their document order. Any
 * other tag yields null, and getChildMetaObjects adds nothing.
 */
package com.vellelia.yeslibrary.meta.form.component.control.tableview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableRowCollection extends GenericNoKeyCollection<MetaTableRow> {
	public static final String TAG_NAME = "TableRowCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object parentNode,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// The tag name must match exactly, including case.
		if (MetaTableRow.TAG_NAME.equals(tagName)) {
			MetaTableRow row = new MetaTableRow();
			row.preProcessMetaObject(env, document, parentNode, flag, runType);
			// The row is appended before it is returned, so the object the caller goes on to fill
			// is the same one held in the collection.
			this.add(row);
			resultMetaObject = row;
		}
		return resultMetaObject;
	}

	@Override
	public MetaTableRowCollection clone() {
		return (MetaTableRowCollection) super.clone();
	}

	@Override
	public MetaTableRowCollection newInstance() {
		return new MetaTableRowCollection();
	}
}
