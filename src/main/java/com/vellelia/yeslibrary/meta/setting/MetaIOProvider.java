/*
 * Describes an IO provider by its key and driver, both empty until set. It reads no child tags.
 * clone copies both strings into a new provider, while newInstance leaves them empty.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaIOProvider extends KeyPairMetaObject {

	public static final String TAG_NAME = "IOProvider";

	private String key = "";
	private String driver = "";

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

	public String getDriver() {
		return driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	@Override
	public MetaIOProvider clone() {
		MetaIOProvider newObject = new MetaIOProvider();
		newObject.setKey(key);
		newObject.setDriver(driver);
		return newObject;
	}

	@Override
	public MetaIOProvider newInstance() {
		return new MetaIOProvider();
	}
}
