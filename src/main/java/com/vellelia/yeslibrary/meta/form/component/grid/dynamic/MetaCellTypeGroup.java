/*
 * Holds the cell type definitions read for one form, and is keyed by the form key rather than by a
 * key of its own. While loading, createChildMetaObject turns each CellTypeDef child into a
 * MetaCellTypeDef, preprocesses it and appends it, while any other tag yields null. After loading,
 * doPostProcess passes the same flag and callback to every entry in collection order.
 */
package com.vellelia.yeslibrary.meta.form.component.grid.dynamic;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaCellTypeGroup extends GenericNoKeyCollectionWithKey<MetaCellTypeDef> {
	private String formKey = "";

	/**
	 * Returns the form key, so the group is found under its form; it stays empty until setFormKey
	 * runs.
	 */
	@Override
	public String getKey() {
		return this.formKey;
	}

	public String getFormKey() {
		return this.formKey;
	}

	public void setFormKey(String formKey) {
		this.formKey = formKey;
	}

	public static final String TAG_NAME = "CellTypeGroup";

	@Override
	public void getChildMetaObjects(LinkedList<Object> linkedList) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object document, Object element, String tag,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject metaObject = null;

		if ("CellTypeDef".equals(tag)) {
			MetaCellTypeDef metaObj = new MetaCellTypeDef();
			// Preprocessing runs before add, so the entry joins the group already filled from its
			// element.
			metaObj.preProcessMetaObject(context, document, element, flag, runType);
			this.add(metaObj);
			metaObject = metaObj;
		}

		return metaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaCellTypeGroup();
	}

	@Override
	public AbstractMetaObject clone() {
		// The form key is set again on the copy so that the copy is found under the same key.
		MetaCellTypeGroup newObject = (MetaCellTypeGroup) super.clone();
		newObject.setFormKey(this.formKey);
		return newObject;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		for (MetaCellTypeDef t : this) {
			t.doPostProcess(flag, callback);
		}
	}

}
