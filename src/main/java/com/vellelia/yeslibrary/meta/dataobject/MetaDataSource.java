package com.vellelia.yeslibrary.meta.dataobject;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.common.util.Callback;

import java.util.LinkedList;

/**
 * A form's data source: either a reference to a data object by key (RefObjectKey) or a data
 * object written inline in the form.
 */
public class MetaDataSource extends AbstractMetaObject {

	public static final String TAG_NAME = "DataSource";

	private String refObjectKey = "";

	private MetaDataObject dataObject = null;

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// A referenced data object belongs to its own file, so only an inline one is a child.
		if (refObjectKey == null || refObjectKey.isEmpty()) {
			addAll2(list, this.dataObject);
		}
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject result = null;
		if (MetaDataObject.TAG_NAME.equals(tagName)) {
			this.dataObject = new MetaDataObject();
			result = this.dataObject;
		}
		return result;
	}

	/**
	 * Post-processes an inline data object; a referenced one is post-processed when it is loaded.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		if (this.dataObject != null && (refObjectKey == null || refObjectKey.isEmpty())) {
			this.dataObject.doPostProcess(flag, callback);
		}
	}

	public String getRefObjectKey() {
		return refObjectKey;
	}

	public void setRefObjectKey(String refObjectKey) {
		this.refObjectKey = refObjectKey;
	}

	public MetaDataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(MetaDataObject dataObject) {
		this.dataObject = dataObject;
	}

	@Override
	public AbstractMetaObject clone() {
		MetaDataSource newObject = new MetaDataSource();
		newObject.setRefObjectKey(refObjectKey);
		newObject.setDataObject(dataObject == null ? null : (MetaDataObject) dataObject.clone());
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDataSource();
	}
}
