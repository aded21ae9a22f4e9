/*
 * Collects the parameters of an Encrypt element together with the name of its implementation. Each
 * SecretKey child tag creates an empty MetaEncryptPara, adds it and returns it; any other tag
 * returns null and adds nothing. clone takes the parameters from the collection copy and then sets
 * impl.
 */
package com.vellelia.yeslibrary.meta.mobiledef.encrypt;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The encryption setting of a mobile definition ("Encrypt"): the implementing class and its parameters, keyed by tag name (for example "SecretKey").
 */
public class MetaEncryptSetting extends GenericKeyCollection<MetaEncryptPara> {

	public static final String TAG_NAME = "Encrypt";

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
		// This literal equals MetaEncryptPara.TAG_NAME, so the two must change together.
		if ("SecretKey".equals(tagName)) {
			MetaEncryptPara item = new MetaEncryptPara();
			this.add(item);
			result = item;
		}
		return result;
	}

	/**
	 * Empty string until setImpl is called; a clone receives the same value.
	 */
	private String impl = "";

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public MetaEncryptSetting clone() {
		MetaEncryptSetting newObject = (MetaEncryptSetting) super.clone();
		newObject.setImpl(impl);
		return newObject;
	}

	@Override
	public MetaEncryptSetting newInstance() {
		return new MetaEncryptSetting();
	}
}
