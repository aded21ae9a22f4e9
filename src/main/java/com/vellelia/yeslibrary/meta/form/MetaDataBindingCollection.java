/*
 * Keyed collection of MetaTableBinding children read from a DataBindingCollection element. Each
 * TableBinding child node becomes a binding that is preprocessed from its node and then added;
 * other node names produce no child.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaDataBindingCollection extends GenericKeyCollection<MetaTableBinding> {
	public final static String TAG_NAME = "DataBindingCollection";

	/**
	 * Leaves the list untouched, so bindings are not reported as child objects through this
	 * method.
	 */
	@Override
	public void getChildMetaObjects(LinkedList<Object> allChilds) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String sNodeName,
			Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// For any other node name the method returns null and adds nothing.
		if ("TableBinding".equals(sNodeName)) {
			MetaTableBinding tableBinding = new MetaTableBinding();
			tableBinding.preProcessMetaObject(env, doc, node, flag, runType);
			this.add(tableBinding);
			resultMetaObject = tableBinding;
		}
		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaDataBindingCollection();
	}

}
