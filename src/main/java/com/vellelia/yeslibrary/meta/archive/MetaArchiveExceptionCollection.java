/*
 * Keyed collection of archive exceptions built from an "ExceptionCollection" element. Each child
 * tag named "Exception", in any case, becomes a MetaArchiveException that is preprocessed and
 * added. newInstance returns an empty collection of the same type.
 */
package com.vellelia.yeslibrary.meta.archive;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaArchiveExceptionCollection extends GenericKeyCollection<MetaArchiveException> {

	public static final String TAG_NAME = "ExceptionCollection";
	
	public MetaArchiveExceptionCollection() {
		super();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> childNodes) {
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * The child is preprocessed before add, which suggests that add relies on data filled in by
	 * preProcessMetaObject. A null tagname throws NullPointerException, and any other tag returns
	 * null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object xmlElement, String tagname, Object flag, int runType) throws MetaException {
		AbstractMetaObject child = null;
		if (tagname.equalsIgnoreCase("Exception")) {
			child = new MetaArchiveException();
			child.preProcessMetaObject(env, document, xmlElement, flag, runType);
			this.add((MetaArchiveException) child);
		} else {
			return null;
		}
		return child;
	}
	
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaArchiveExceptionCollection();
	}
}
