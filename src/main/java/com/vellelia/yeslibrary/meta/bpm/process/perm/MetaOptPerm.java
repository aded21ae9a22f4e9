/*
 * Holds the allowed-operation entries of one permission as a collection of MetaOptPermItem
 * children. The collection base does storage and keying, this class supplies the tag name, new
 * instances and the child factory used while reading.
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * Operations allowed at a node, keyed by operation key.
 */
public class MetaOptPerm extends AbstractBPMCollection<MetaOptPermItem> {
	public static final String TAG_NAME = "OptPerm";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaOptPerm newInstance() {
		return new MetaOptPerm();
	}

	@Override
	protected MetaOptPermItem createChildMetaElement(String tagName) {
		MetaOptPermItem child = null;
		// Matches "OptPermItem" ignoring case; any other tag returns null, so no child is made for
		// it.
		if (tagName.equalsIgnoreCase("OptPermItem")) {
			child = new MetaOptPermItem();
		}
		return child;
	}

	@Override
	public MetaOptPerm clone() {
		return (MetaOptPerm) super.clone();
	}
}
