/*
 * Keyed collection of custom process attributes. It makes a MetaBPMInfo for a BPMInfo tag and
 * leaves pre-processing, keyed adding and JSON to the base class.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attribute;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * The custom attributes of a process, keyed by attribute key.
 */
public class MetaBPMInfoCollection extends AbstractBPMCollection<MetaBPMInfo> {
	public static final String TAG_NAME = "BPMInfoCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaBPMInfoCollection newInstance() {
		return new MetaBPMInfoCollection();
	}

	@Override
	protected MetaBPMInfo createChildMetaElement(String tagName) {
		MetaBPMInfo child = null;
		// The tag is matched without regard to case; any other tag yields null and is not added.
		if (tagName.equalsIgnoreCase("BPMInfo")) {
			child = new MetaBPMInfo();
		}
		return child;
	}

	@Override
	public MetaBPMInfoCollection clone() {
		// The base clone copies through newInstance, which returns this class, so the cast holds.
		return (MetaBPMInfoCollection) super.clone();
	}
}
