/*
 * Keyed collection of process attachments. It makes a MetaAttachment for an Attachment tag and
 * relies on the base class for pre-processing, keyed adding and JSON.
 */
package com.vellelia.yeslibrary.meta.bpm.process.attachment;

import com.vellelia.yeslibrary.meta.bpm.AbstractBPMCollection;

/**
 * The attachments of a process, keyed by attachment key.
 */
public class MetaAttachmentCollection extends AbstractBPMCollection<MetaAttachment> {
	public static final String TAG_NAME = "AttachmentCollection";

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaAttachmentCollection newInstance() {
		return new MetaAttachmentCollection();
	}

	@Override
	protected MetaAttachment createChildMetaElement(String tagName) {
		MetaAttachment child = null;
		// The match ignores case, so "attachment" also makes a MetaAttachment; any other tag gives
		// null, and the base class skips it.
		if (tagName.equalsIgnoreCase("Attachment")) {
			child = new MetaAttachment();
		}
		return child;
	}

	@Override
	public MetaAttachmentCollection clone() {
		// The base clone builds the copy through newInstance, so this cast holds.
		return (MetaAttachmentCollection) super.clone();
	}
}
