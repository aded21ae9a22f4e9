/*
 * Unkeyed, ordered collection of MetaFormPara entries read from a FormParaCollection element, with
 * a lookup by key that scans the entries. Each FormPara child node becomes an empty para that is
 * added and returned to the caller; other node names yield null.
 */
package com.vellelia.yeslibrary.meta.form;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaFormParaCollection extends GenericNoKeyCollection<MetaFormPara> {
	public final static String TAG_NAME = "FormParaCollection";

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
		if ("FormPara".equals(sNodeName)) {
			// Unlike the keyed collections, the para is not preprocessed here; it is only created,
			// added and returned.
			MetaFormPara para = new MetaFormPara();
			this.add(para);
			resultMetaObject = para;
		}
		return resultMetaObject;
	}

	/**
	 * Linear scan in iteration order that returns the first para whose key equals the argument, or
	 * null when none match; with keys A, B, A, get("A") returns the first. Each stored key is the
	 * receiver of equals, so stored keys must be non-null.
	 */
	public MetaFormPara get(String key) {
		for (MetaFormPara metaFormPara : this) {
			if (metaFormPara.getKey().equals(key)) {
				return metaFormPara;
			}
		}
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaFormParaCollection();
	}

}
