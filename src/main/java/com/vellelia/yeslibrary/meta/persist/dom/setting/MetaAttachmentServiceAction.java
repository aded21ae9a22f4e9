/*
 * Round-trips the DefaultProvider attribute of the attachment service setting as a string with an
 * empty default; load and save must keep the same name and default, or saved files would not read
 * back the same.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaAttachmentService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAttachmentServiceAction extends BaseDomAction<MetaAttachmentService> {

	@Override
	public void load(Document doc, Element node, MetaAttachmentService o, int runType) {
		o.setDefaultProvider(DomHelper.readAttr(node, "DefaultProvider", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaAttachmentService o, int runType) {
		DomHelper.writeAttr(node, "DefaultProvider", o.getDefaultProvider(), "");
	}
}
