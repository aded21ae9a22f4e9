/*
 * Metadata object under the DictDefinition tag that carries only an item key and declares no child
 * objects, so parsing under it yields nothing; newInstance gives a fresh, empty object of this
 * type.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: 字典
 * @文件: MetaDictDefinition.java
 */
public class MetaDictDefinition extends AbstractMetaObject {
	/**
	 * Starts as an empty string rather than null, so getItemKey returns empty until a key is set.
	 */
	private String itemKey = "";
	public static final String TAG_NAME = "DictDefinition";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
													Object flag, int runType) throws MetaException {
		// Returns null for every tag, so no nested element becomes a child object.
		return null;
	}

	public String getItemKey() {
		return itemKey;
	}

	public void setItemKey(String itemKey) {
		this.itemKey = itemKey;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDictDefinition();
	}
}
