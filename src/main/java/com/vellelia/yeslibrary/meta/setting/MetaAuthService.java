/*
 * Describes an authentication service by its key and an impl string, both empty until set. It
 * reads no child tags. clone copies both strings into a new service, while newInstance leaves them
 * empty.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaAuthService extends KeyPairMetaObject {

	public static final String TAG_NAME = "AuthService";

	private String key = "";
	private String impl = "";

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

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public MetaAuthService clone() {
		MetaAuthService newObject = new MetaAuthService();
		newObject.setKey(key);
		newObject.setImpl(impl);
		return newObject;
	}

	@Override
	public MetaAuthService newInstance() {
		return new MetaAuthService();
	}
}
