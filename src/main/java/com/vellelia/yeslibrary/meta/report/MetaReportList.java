/*
 * A keyed collection of report sub lists that is not built from child tags. getTagName returns
 * null and createChildMetaObject creates nothing, so entries can only be added directly rather
 * than loaded from nested elements.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The report sub lists, keyed by form key.
 */
public class MetaReportList extends GenericKeyCollection<MetaReportSubList> {
	@Override
	public MetaReportList newInstance() {
		return new MetaReportList();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		// Every tag yields null; no sub list is made from a child element.
		return null;
	}

	@Override
	public String getTagName() {
		return null;
	}
}
