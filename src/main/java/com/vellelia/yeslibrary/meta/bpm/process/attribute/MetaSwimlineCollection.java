/*
 * Holds the swimlines of a process in a collection base that uses no keys, since a swimline has no
 * key field. This subclass supplies only the tag name, a fresh instance and the child factory.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMNoKeyCollection;

/**
 * The swimlines of a process, in designer order.
 */
public class MetaSwimlineCollection extends AbstractBPMNoKeyCollection<MetaSwimline> {
	public static final String TAG_NAME = "SwimlineCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaSwimlineCollection newInstance() {
		return new MetaSwimlineCollection();
	}

	@Override
	protected MetaSwimline createChildMetaElement(String tagName) {
		MetaSwimline child = null;
		// The match ignores case. Any other tag yields null.
		if (tagName.equalsIgnoreCase("Swimline")) {
			child = new MetaSwimline();
		}
		return child;
	}

	@Override
	public MetaSwimlineCollection clone() {
		return (MetaSwimlineCollection) super.clone();
	}
}
