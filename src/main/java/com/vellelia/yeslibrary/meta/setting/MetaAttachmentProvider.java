/*
 * Describes an attachment provider by its key, its driver and an external config string, all empty
 * until set. It reads no child tags. clone copies the three strings into a new provider, while
 * newInstance gives one with all three still empty.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaAttachmentProvider extends KeyPairMetaObject {

	public static final String TAG_NAME = "AttachmentProvider";

	private String key = "";
	private String driver = "";
	private String externalConfig = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// There are no nested elements, so each child tag yields null.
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

	public String getExternalConfig() {
		return externalConfig;
	}

	public void setExternalConfig(String externalConfig) {
		this.externalConfig = externalConfig;
	}

	@Override
	public MetaAttachmentProvider clone() {
		MetaAttachmentProvider newObject = new MetaAttachmentProvider();
		newObject.setKey(key);
		newObject.setDriver(driver);
		newObject.setExternalConfig(externalConfig);
		return newObject;
	}

	@Override
	public MetaAttachmentProvider newInstance() {
		return new MetaAttachmentProvider();
	}
}
