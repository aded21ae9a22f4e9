/*
 * Holds a rights definition: a flag plus optional collections of form keys and dictionary keys.
 * While parsing, child elements named FormRightsCollection and DictRightsCollection each create
 * and store a fresh collection. The hasAll methods read the flag and the matching collection
 * together. doPostProcess passes the post-processing pass down to whichever collections exist.
 */
package com.vellelia.yeslibrary.meta.rights;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: 权限定义
 * @文件: MetaRightsDefinition.java
 */
public class MetaRightsDefinition extends AbstractMetaObject {
	private MetaFormRightsCollection formRightsCollection = null;
	private MetaDictRightsCollection dictRightsCollection = null;
	/**
	 * Decides how the key collections are read: when true, a listed key has all rights; when
	 * false, a listed key lacks them.
	 */
	private boolean allRights = false;
	public static final String TAG_NAME = "RightsDefinition";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
													Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		// Matching is case-sensitive, and any other tag yields null. A repeated tag replaces the
		// earlier collection with a new one.
		if ("FormRightsCollection".equals(tagName)) {
			this.formRightsCollection = new MetaFormRightsCollection();
			result = this.formRightsCollection;
		} else if ("DictRightsCollection".equals(tagName)) {
			this.dictRightsCollection = new MetaDictRightsCollection();
			result = this.dictRightsCollection;
		}
		return result;
	}

	public boolean isAllRights() {
		return allRights;
	}

	public void setAllRights(boolean allRights) {
		this.allRights = allRights;
	}

	public MetaFormRightsCollection getFormRightsCollection() {
		return formRightsCollection;
	}

	public void setFormRightsCollection(MetaFormRightsCollection formRightsCollection) {
		this.formRightsCollection = formRightsCollection;
	}

	public MetaDictRightsCollection getDictRightsCollection() {
		return dictRightsCollection;
	}

	public void setDictRightsCollection(MetaDictRightsCollection dictRightsCollection) {
		this.dictRightsCollection = dictRightsCollection;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaRightsDefinition();
	}

	/**
	 * Example: with allRights false and a collection holding only "F1", F1 gives false and F2
	 * gives true. With no collection, the result is true when the flag is false and false when it
	 * is true. hasAllDictRights follows the same rule for dictionary keys.
	 */
	public boolean hasAllFormRights(String formKey) {
		if (this.allRights) {
			return (formRightsCollection == null) ? false : formRightsCollection.contains(formKey);
		} else {
			return (formRightsCollection == null) ? true : !formRightsCollection.contains(formKey);
		}
	}

	public boolean hasAllDictRights(String dictKey) {
		if (this.allRights) {
			return (dictRightsCollection == null) ? false : dictRightsCollection.contains(dictKey);
		} else {
			return (dictRightsCollection == null) ? true : !dictRightsCollection.contains(dictKey);
		}
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		if (this.formRightsCollection != null) {
			this.formRightsCollection.doPostProcess(flag, callback);
		}
		if (this.dictRightsCollection != null) {
			this.dictRightsCollection.doPostProcess(flag, callback);
		}
	}
}
