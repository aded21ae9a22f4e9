/*
 * Gathers the report items embedded under an Embed tag: a loader calls createChildMetaObject once
 * per child tag, and each Text, Image or Chart tag becomes a new report object that is both stored
 * in this collection and returned to the caller.
 */
package com.vellelia.yeslibrary.meta.report.embed;

import com.vellelia.yeslibrary.meta.base.AbstractCompositeObject;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericCompositeCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Collection of embedded report items. Each recognised child tag creates one element and appends
 * it.
 */
public class MetaReportEmbed extends GenericCompositeCollection {
	public static final String TAG_NAME = "Embed";

	@Override
	public int getCompositeType() {
		return -1;
	}

	/**
	 * Adds nothing to the list, so this method reports no child objects.
	 */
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
		AbstractCompositeObject yesObject = null;
		// Tag names are matched case-sensitively. Any other tag returns null and adds nothing.
		if ("Text".equals(tagName)) {
			// The new item is added unfilled, because preProcessMetaObject is never called on it
			// here, so it holds only its defaults when added.
			MetaReportText ret = new MetaReportText();
			yesObject = ret;
			this.add(ret);
		} else if ("Image".equals(tagName)) {
			MetaReportImage ret = new MetaReportImage();
			yesObject = ret;
			this.add(ret);
		} else if ("Chart".equals(tagName)) {
			MetaReportChart ret = new MetaReportChart();
			yesObject = ret;
			this.add(ret);
		}
		return yesObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaReportEmbed();
	}
}
