/*
 * Holds the keyed permission entries of a process or node as a collection of MetaPerm children.
 * The collection base does storage and keying, this class supplies the tag name, new instances and
 * the child factory used while reading.
 */
package com.vellelia.yeslibrary.meta.bpm.process.perm;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * The permissions of a process or node, keyed by permission key.
 */
public class MetaPermCollection extends AbstractBPMCollection<MetaPerm> {
	public static final String TAG_NAME = "PermCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaPermCollection newInstance() {
		return new MetaPermCollection();
	}

	@Override
	protected MetaPerm createChildMetaElement(String tagName) {
		MetaPerm child = null;
		// Matches "Perm" ignoring case; any other tag returns null and no child is made.
		if (tagName.equalsIgnoreCase("Perm")) {
			child = new MetaPerm();
		}
		return child;
	}

	@Override
	public MetaPermCollection clone() {
		return (MetaPermCollection) super.clone();
	}
}
