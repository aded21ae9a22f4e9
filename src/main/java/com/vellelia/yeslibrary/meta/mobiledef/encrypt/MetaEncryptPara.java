/*
 * Holds one encryption parameter read from a SecretKey element, with its text kept in content.
 * getKey and getTagName both return the constant SecretKey, so every instance has the same key.
 */
package com.vellelia.yeslibrary.meta.mobiledef.encrypt;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A parameter of the encryption setting, keyed by its tag name; its text is the value.
 */
public class MetaEncryptPara extends KeyPairMetaObject {

	public static final String TAG_NAME = "SecretKey";

	private String content = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	/**
	 * The key is a constant rather than a stored value, which is why clone has no key to copy.
	 */
	@Override
	public String getKey() {
		return TAG_NAME;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public MetaEncryptPara clone() {
		MetaEncryptPara newObject = new MetaEncryptPara();
		newObject.setContent(content);
		return newObject;
	}

	@Override
	public MetaEncryptPara newInstance() {
		return new MetaEncryptPara();
	}
}
