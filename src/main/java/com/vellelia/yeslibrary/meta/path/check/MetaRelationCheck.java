package com.vellelia.yeslibrary.meta.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The relation checks of the solution, keyed by data object key.
 */
public class MetaRelationCheck extends GenericKeyCollection<MetaDataObject> {
	public static final String TAG_NAME = "RelationCheck";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaRelationCheck newInstance() {
		return new MetaRelationCheck();
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaDataObject child = null;
		if (MetaDataObject.TAG_NAME.equals(tagName)) {
			child = new MetaDataObject();
			child.preProcessMetaObject(env, doc, node, flag, runType);
			add(child);
		}
		return child;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public MetaRelationCheck clone() {
		return (MetaRelationCheck) super.clone();
	}

	/**
	 * Adds the data objects of another check file; a data object already held is replaced.
	 */
	public void merge(MetaRelationCheck other) {
		for (MetaDataObject dataObject : other) {
			add(dataObject);
		}
	}
}
