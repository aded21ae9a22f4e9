/*
 * Holds the operations of a user task, built from "Operation" child tags. The generic base class
 * does the storage and cloning. This subclass supplies only its tag name, a fresh empty instance
 * and the child factory.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * The operations of a user task, keyed by operation key.
 */
public class MetaBPMOperationCollection extends AbstractBPMCollection<MetaBPMOperation> {
	public static final String TAG_NAME = "OperationCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaBPMOperationCollection newInstance() {
		return new MetaBPMOperationCollection();
	}

	@Override
	protected MetaBPMOperation createChildMetaElement(String tagName) {
		MetaBPMOperation child = null;
		// The match ignores case. Any tag other than "Operation" yields null.
		if (tagName.equalsIgnoreCase("Operation")) {
			child = new MetaBPMOperation();
		}
		return child;
	}

	@Override
	public MetaBPMOperationCollection clone() {
		return (MetaBPMOperationCollection) super.clone();
	}
}
