/*
 * Holds the report groups read from a cluster element. The loader hands each child tag to
 * createChildMetaObject, and only ReportGroup tags produce a group that joins the collection.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A report cluster file: report groups keyed by group key.
 */
public class MetaReportCluster extends GenericKeyCollection<MetaReportGroup> {
	@Override
	public MetaReportCluster newInstance() {
		return new MetaReportCluster();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		MetaReportGroup group = null;
		// Any other tag returns null, so no child object is made for it.
		if (MetaReportGroup.TAG_NAME.equals(tagName)) {
			group = new MetaReportGroup();
			// preProcessMetaObject runs before add, matching MetaReportGroup.needPreLoad, so the
			// group's key is already set when the keyed collection stores it.
			group.preProcessMetaObject(env, doc, node, flag, runType);
			add(group);
		}
		return group;
	}

	@Override
	public String getTagName() {
		return "ReportCluster";
	}
}
