/*
 * Names one DTS provider by its key, which is empty until set. It reads no child tags. clone
 * copies the key into a new provider, while newInstance gives one with an empty key.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaDTSProvider extends KeyPairMetaObject {

	public static final String TAG_NAME = "DTSProvider";

	private String key = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// There are no nested elements, so every child tag yields null.
		return null;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public MetaDTSProvider clone() {
		MetaDTSProvider newObject = new MetaDTSProvider();
		newObject.setKey(key);
		return newObject;
	}

	@Override
	public MetaDTSProvider newInstance() {
		return new MetaDTSProvider();
	}
}
