/*
 * Holds the editable-field entries of one permission as a collection of MetaEnablePermItem
 * children. Its collection base supplies storage and keying, this class supplies the tag name, new
 * instances and the child factory used while reading.
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * Fields editable at a node, keyed by field key.
 */
public class MetaEnablePerm extends AbstractBPMCollection<MetaEnablePermItem> {
	public static final String TAG_NAME = "EnablePerm";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaEnablePerm newInstance() {
		return new MetaEnablePerm();
	}

	@Override
	protected MetaEnablePermItem createChildMetaElement(String tagName) {
		MetaEnablePermItem child = null;
		// Tag names compare ignoring case, so "enablepermitem" also matches; any other tag leaves
		// child null and null is returned.
		if (tagName.equalsIgnoreCase("EnablePermItem")) {
			child = new MetaEnablePermItem();
		}
		return child;
	}

	@Override
	public MetaEnablePerm clone() {
		return (MetaEnablePerm) super.clone();
	}
}
