/*
 * Holds unkeyed MetaQueryParameter entries; its child factory builds one for each "QueryParameter"
 * tag.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute.participator;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.bpm.AbstractBPMNoKeyCollection;

/**
 * 参数集合
 * */
public class MetaQueryParameterCollection extends
		AbstractBPMNoKeyCollection<MetaQueryParameter> {

	public final static String TAG_NAME = "QueryParameterCollection";

	@Override
	protected MetaQueryParameter createChildMetaElement(String tagName) {
		MetaQueryParameter memelement = null;
		// The tag is matched ignoring case; any other tag gives null.
		if (tagName.equalsIgnoreCase("QueryParameter")) {
			memelement = new MetaQueryParameter();
		}
		return memelement;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaQueryParameterCollection();
	}
}
