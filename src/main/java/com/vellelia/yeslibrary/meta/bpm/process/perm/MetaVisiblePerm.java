/*
 * Holds the visible-field entries of one permission as a collection of MetaVisiblePermItem
 * children. The collection base does storage and keying, this class supplies the tag name, new
 * instances and the child factory used while reading.
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * Fields visible at a node, keyed by field key.
 */
public class MetaVisiblePerm extends AbstractBPMCollection<MetaVisiblePermItem> {
	public static final String TAG_NAME = "VisiblePerm";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaVisiblePerm newInstance() {
		return new MetaVisiblePerm();
	}

	@Override
	protected MetaVisiblePermItem createChildMetaElement(String tagName) {
		MetaVisiblePermItem child = null;
		// Matches "VisiblePermItem" ignoring case; any other tag leaves child null, so null is
		// returned.
		if (tagName.equalsIgnoreCase("VisiblePermItem")) {
			child = new MetaVisiblePermItem();
		}
		return child;
	}

	@Override
	public MetaVisiblePerm clone() {
		return (MetaVisiblePerm) super.clone();
	}
}
