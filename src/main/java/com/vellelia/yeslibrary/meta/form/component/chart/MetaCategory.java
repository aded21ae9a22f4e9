/*
 * Holds the metadata for one chart category: a single data key and no children.
 * createChildMetaObject returns null for every tag, and getChildMetaObjects adds nothing. Cloning
 * builds a fresh object and copies only the data key.
 */
package com.vellelia.yeslibrary.meta.form.component.chart;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCategory extends AbstractMetaObject {
	private String dataKey = "";

	public final static String TAG_NAME = "Category";

	public MetaCategory() {

	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> sons) {
		// no Child
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaCategory clone() {
		// Built with new rather than super.clone, so only dataKey, the one field set below,
		// reaches the copy.
		MetaCategory newObject = new MetaCategory();
		newObject.setDataKey(this.dataKey);
		return newObject;
	}

	@Override
	public MetaCategory newInstance() {
		return new MetaCategory();
	}

	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public String getDataKey() {
		return this.dataKey;
	}

}
