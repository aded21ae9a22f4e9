/*
 * Names one search dictionary by its key, which is empty until set. It reads no child tags. clone
 * carries the key over to a new dictionary, while newInstance leaves the key empty.
 */
package com.vellelia.yeslibrary.meta.search;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaElasticSearchDict extends KeyPairMetaObject {

	public static final String TAG_NAME = "ElasticSearchDict";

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
	public MetaElasticSearchDict clone() {
		MetaElasticSearchDict newObject = new MetaElasticSearchDict();
		newObject.setKey(key);
		return newObject;
	}

	@Override
	public MetaElasticSearchDict newInstance() {
		return new MetaElasticSearchDict();
	}
}
