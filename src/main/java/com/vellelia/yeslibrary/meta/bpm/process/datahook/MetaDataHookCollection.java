/*
 * Holds the data hooks of a process as an AbstractBPMCollection of MetaDataHook, building one hook
 * for each matching child element it reads.
 */
package com.vellelia.yeslibrary.meta.bpm.process.datahook;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * The data hooks of a process, keyed by hook key.
 */
public class MetaDataHookCollection extends AbstractBPMCollection<MetaDataHook> {
	public static final String TAG_NAME = "DataHookCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaDataHookCollection newInstance() {
		return new MetaDataHookCollection();
	}

	@Override
	protected MetaDataHook createChildMetaElement(String tagName) {
		MetaDataHook child = null;
		// The tag test ignores case, so "datahook" also builds a hook. Any other tag leaves child
		// null, and that null is returned.
		if (tagName.equalsIgnoreCase("DataHook")) {
			child = new MetaDataHook();
		}
		return child;
	}

	@Override
	public MetaDataHookCollection clone() {
		return (MetaDataHookCollection) super.clone();
	}
}
