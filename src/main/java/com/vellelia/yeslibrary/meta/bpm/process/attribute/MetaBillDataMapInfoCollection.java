/*
 * Holds the data maps of a DataMap node, built from "BillDataMapInfo" child tags. This subclass
 * supplies only its tag name, a fresh instance and the child factory. The base class does the
 * rest.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * The data maps of a DataMap node, keyed by key.
 */
public class MetaBillDataMapInfoCollection extends AbstractBPMCollection<MetaBillDataMapInfo> {
	public static final String TAG_NAME = "BillDataMapInfoCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaBillDataMapInfoCollection newInstance() {
		return new MetaBillDataMapInfoCollection();
	}

	@Override
	protected MetaBillDataMapInfo createChildMetaElement(String tagName) {
		MetaBillDataMapInfo child = null;
		// The match ignores case. Any other tag yields null.
		if (tagName.equalsIgnoreCase("BillDataMapInfo")) {
			child = new MetaBillDataMapInfo();
		}
		return child;
	}

	@Override
	public MetaBillDataMapInfoCollection clone() {
		return (MetaBillDataMapInfoCollection) super.clone();
	}
}
