/*
 * Keeps an ordered, keyless list of grid rows built from GridRow tags, and finds a row's position
 * by its key.
 */
package com.vellelia.yeslibrary.meta.form.component.grid;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaGridRowCollection extends GenericNoKeyCollection<MetaGridRow> {

	@Override
	public void getChildMetaObjects(LinkedList<Object> nodeList) {

	}

	public static final String TAG_NAME = "GridRowCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaGridRowCollection newInstance() {
		return new MetaGridRowCollection();
	}

	/**
	 * Only a GridRow tag creates a child. The new row is preprocessed from its XML node before it
	 * joins the list. Any other tag returns null without adding anything.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object objXmlDoc, Object objXmlNode, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		
		if ("GridRow".equals(tagName)) {
			MetaGridRow metaGridRow = new MetaGridRow();
			metaGridRow.preProcessMetaObject(env, objXmlDoc, objXmlNode, flag, runType);
			resultMetaObject = metaGridRow;
			
			this.add(metaGridRow);
		}
		
		return resultMetaObject;
	}
	
	public MetaGridRowCollection clone() {
		MetaGridRowCollection newObject = (MetaGridRowCollection)super.clone();
		
		return newObject;
	}
	
	/**
	 * Matches by key, not by identity, and returns the first index whose key equals metaRow's, or
	 * -1 when none does. metaRow's key must not be null, since equals is called on it.
	 */
	public int indexOf(MetaGridRow metaRow) {
		MetaGridRow row = null;
		for (int i = 0; i < this.size(); i ++) {
			row = this.get(i);
			if (metaRow.getKey().equals(row.getKey())) {
				return i;
			}
		}
		return -1;
	}
}
