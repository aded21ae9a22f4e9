/*
 * Holds one error entry of a data map, made of a key and its description text. As a
 * KeyPairMetaObject it is found by the key returned from getKey(). It has no child objects,
 * because createChildMetaObject returns null for every tag.
 */
package com.vellelia.yeslibrary.meta.datamap.error;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * An error the map may report, by key, with its text.
 */
public class MetaDataMapErrorInfo extends KeyPairMetaObject {
	public static final String TAG_NAME = "ErrorInfo";

	/**
	 * Both fields start empty rather than null.
	 */
	private String key = "";
	private String description = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaDataMapErrorInfo newInstance() {
		return new MetaDataMapErrorInfo();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public MetaDataMapErrorInfo clone() {
		// The copy is built with newInstance() rather than super.clone(), so each field added to
		// this class needs its own line here.
		MetaDataMapErrorInfo newObject = newInstance();
		newObject.setKey(key);
		newObject.setDescription(description);
		return newObject;
	}

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}
}
