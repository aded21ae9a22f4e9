/*
 * Collects the "ParaItem" children of a "ParaGroup" tag, in document order, under the group's own
 * key and caption.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A named group of parameter items ("ParaGroup"), in document order.
 */
public class MetaParaGroup extends GenericNoKeyCollectionWithKey<MetaParaItem> {

	public static final String TAG_NAME = "ParaGroup";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// The item is added as soon as it is created, with no preprocessing. Its place in the
		// group is its position, not its key.
		if ("ParaItem".equals(tagName)) {
			MetaParaItem item = new MetaParaItem();
			this.add(item);
			result = item;
		}
		return result;
	}

	/**
	 * The group's key and caption start empty; the items themselves are kept by the base
	 * collection.
	 */
	private String key = "";

	private String caption = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	/**
	 * Key and caption are set on the result of super.clone. The cast relies on super.clone
	 * returning a MetaParaGroup.
	 */
	@Override
	public MetaParaGroup clone() {
		MetaParaGroup newObject = (MetaParaGroup) super.clone();
		newObject.setKey(key);
		newObject.setCaption(caption);
		return newObject;
	}

	@Override
	public MetaParaGroup newInstance() {
		return new MetaParaGroup();
	}
}
