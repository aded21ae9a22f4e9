/*
 * Handles MetaAttachment through MetaComponentAction, differing only in the properties action it
 * installs.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaAttachment;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaAttachmentPropertiesAction;

public class MetaAttachmentAction extends MetaComponentAction<MetaAttachment> {
	
	public MetaAttachmentAction() {
		// Sets the inherited propertiesAction field to the attachment-specific properties action.
		this.propertiesAction = new MetaAttachmentPropertiesAction();
	}

}
