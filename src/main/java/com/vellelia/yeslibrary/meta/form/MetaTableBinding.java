/*
 * Holds one table binding: a table key plus the keyed collection of MetaColumnBinding entries it
 * inherits from GenericKeyCollectionWithKey. Column bindings arrive only through
 * createChildMetaObject, which preprocesses each one from its node and then adds it to the
 * collection. clone relies on the base collection copy and then copies the key itself.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Binds a table of the form's data object; the key is the table key and the entries are its
 * column bindings.
 */
public class MetaTableBinding extends GenericKeyCollectionWithKey<MetaColumnBinding> {
	public static final String TAG_NAME = "TableBinding";

	private String key = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		if (MetaColumnBinding.TAG_NAME.equals(tagName)) {
			MetaColumnBinding binding = new MetaColumnBinding();
			binding.preProcessMetaObject(env, doc, node, flag, runType);
			// The binding is preprocessed from its node before it enters the collection.
			this.add(binding);
			return binding;
		}
		// Any tag other than ColumnBinding is ignored and yields null.
		return null;
	}

	@Override
	public MetaTableBinding clone() {
		MetaTableBinding newObject = (MetaTableBinding) super.clone();
		newObject.setKey(key);
		return newObject;
	}

	@Override
	public MetaTableBinding newInstance() {
		return new MetaTableBinding();
	}
}
