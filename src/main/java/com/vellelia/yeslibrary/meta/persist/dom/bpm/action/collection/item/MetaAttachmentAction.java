/*
 * Maps an attachment's Key, Caption, FormKey, Type and OperateType. The two type attributes are
 * stored as text and converted through their type classes. The defaults used on load are repeated
 * as the defaults on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.AttachmentOperateType;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.AttachmentType;
import com.vellelia.yeslibrary.meta.bpm.process.attachment.MetaAttachment;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An attachment of the process. Type and OperateType are written by name (AttachmentType, AttachmentOperateType).
 */
public class MetaAttachmentAction extends BaseDomAction<MetaAttachment> {
    @Override
    public void load(Document doc, Element node, MetaAttachment meta, int runType) {
        meta.setKey(DomHelper.readAttr(node, "Key", ""));
        meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
        meta.setFormKey(DomHelper.readAttr(node, "FormKey", ""));
        // A missing Type is parsed from the name AttachmentType.toString gives BILL, so it loads
        // as that type rather than failing.
        meta.setType(AttachmentType.parse(DomHelper.readAttr(node, "Type", AttachmentType.toString(AttachmentType.BILL))));
        // OperateType's default is the NORMAL_TAG constant, already in text form, which
        // AttachmentOperateType.parse then converts.
        meta.setOperateType(AttachmentOperateType.parse(DomHelper.readAttr(node, "OperateType", AttachmentOperateType.NORMAL_TAG)));
    }

    @Override
    public void save(Document doc, Element node, MetaAttachment meta, int runType) {
        DomHelper.writeAttr(node, "Key", meta.getKey(), "");
        DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(node, "FormKey", meta.getFormKey(), "");
        // The default is built the same way as on load. Loading then saving keeps the two sides
        // consistent for an attachment of type BILL.
        DomHelper.writeAttr(node, "Type", AttachmentType.toString(meta.getType()), AttachmentType.toString(AttachmentType.BILL));
        DomHelper.writeAttr(node, "OperateType", AttachmentOperateType.toString(meta.getOperateType()), AttachmentOperateType.NORMAL_TAG);
    }
}
