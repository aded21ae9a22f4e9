/*
 * Cluster settings under the Cluster tag: a kind code, a referenced item key and an impl string,
 * with no child objects. clone builds a new object and copies all three values across through the
 * setters.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: 集群
 * @文件: MetaCluster.java
 */
public class MetaCluster extends AbstractMetaObject {
	public static final String TAG_NAME = "Cluster";
	/**
	 * -1 until set, which matches what ClusterType.parse returns for an unknown name; 0 to 2 are
	 * the ClusterType codes.
	 */
	private int type = -1;
	private String refItemKey = "";
	private String impl = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getType() {
		return this.type;
	}

	public void setRefItemKey(String key) {
		this.refItemKey = key;
	}

	public String getRefItemKey() {
		return this.refItemKey;
	}

	public String getImpl() {
		return impl;
	}

	public void setImpl(String impl) {
		this.impl = impl;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
													Object flag, int runType) throws MetaException {
		return null;
	}

	@Override
	public AbstractMetaObject clone() {
		// The copy shares the same String instances, which cannot change, so the two objects stay
		// independent.
		MetaCluster newObject = new MetaCluster();
		newObject.setType(this.type);
		newObject.setRefItemKey(this.refItemKey);
		newObject.setImpl(this.impl);
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaCluster();
	}
}
