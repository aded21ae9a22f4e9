/*
 * Holds the table-view row layouts as a keyless collection. createChildMetaObject builds,
 * pre-processes and adds one MetaTableRowLayout for each TableRowLayout tag, and returns null for
 * any other tag, so nothing is built for it. getChildMetaObjects reports nothing, and clone relies
 * on the base collection's copy.
 */
package com.vellelia.yeslibrary.meta.form.component.view.tableview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaTableRowLayoutCollection extends GenericNoKeyCollection<MetaTableRowLayout> {

	public static final String TAG_NAME = "TableRowLayoutCollection";

	@Override
	public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag,
			int runType) throws MetaException {

		AbstractMetaObject retValue = null;
		if (MetaTableRowLayout.TAG_NAME.equals(tagName)) {
			MetaTableRowLayout metaTableRowLayout = new MetaTableRowLayout();
			metaTableRowLayout.preProcessMetaObject(metaEnv, doc, node, flag, runType);
			add(metaTableRowLayout);
			retValue = metaTableRowLayout;
		}
		return retValue;
	}

	@Override
	public MetaTableRowLayoutCollection clone() {
		return (MetaTableRowLayoutCollection) super.clone();
	}

	@Override
	public MetaTableRowLayoutCollection newInstance() {
		return new MetaTableRowLayoutCollection();
	}
}
