/*
 * Holds the key and caption of one report group and has no nested elements. MetaReportCluster
 * creates one for each ReportGroup tag and stores it under this key. clone copies both strings
 * into a new instance.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A group of reports shown together.
 */
public class MetaReportGroup extends KeyPairMetaObject {
	public static final String TAG_NAME = "ReportGroup";

	private String key = "";
	private String caption = "";

	/**
	 * Read before it is added to its collection, which keys it by the key read here.
	 */
	@Override
	public boolean needPreLoad() {
		return true;
	}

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

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaReportGroup newInstance() {
		return new MetaReportGroup();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// No child tag produces an object, so null is returned for every one.
		return null;
	}

	@Override
	public MetaReportGroup clone() {
		// The copy gets the key too, so it would be filed under the same key if added to a
		// cluster.
		MetaReportGroup newObject = newInstance();
		newObject.setKey(key);
		newObject.setCaption(caption);
		return newObject;
	}
}
