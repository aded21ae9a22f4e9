/*
 * An ordered, unkeyed collection of report profiles that carries a key of its own. MetaReportList,
 * a keyed collection, files each sub list under that key. It has no tag name and creates no
 * children from tags.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The report profiles of one form, in scan order.
 */
public class MetaReportSubList extends GenericNoKeyCollectionWithKey<MetaReportProfile> {
	@Override
	public MetaReportSubList newInstance() {
		return new MetaReportSubList();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	/**
	 * Empty until setKey is called. A sub list gets filed under whatever key it holds, so setKey
	 * needs to be called before it is added to MetaReportList.
	 */
	private String key = "";

	@Override
	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	@Override
	public String getTagName() {
		return null;
	}
}
