/*
 * Maps a MetaCondition to and from the attributes of one DOM element, with no child content
 * involved. load reads ten attributes into the object and save writes the same ten under the same
 * names and defaults. The runType argument is ignored by both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.def.CondSign;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaCondition;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaConditionAction extends BaseDomAction<MetaCondition> {

    @Override
    public void load(Document doc, Element elm, MetaCondition meta, int runType) {
        meta.setTag(DomHelper.readAttr(elm, "Tag", ""));
        // The attribute is named CondSign while the object's field is sign. Its text goes through
        // CondSign.parse here and through CondSign.toString in save, so a new sign value must be
        // handled by both.
        meta.setSign(CondSign.parse(DomHelper.readAttr(elm, "CondSign", "")));
        meta.setGroup(DomHelper.readAttr(elm, "Group", ""));
        // GroupHead, GroupTail and LimitToSource are the only boolean attributes, each defaulting
        // to false on load and passing false to writeAttr on save.
        meta.setGroupHead(DomHelper.readAttr(elm, "GroupHead", false));
        meta.setGroupTail(DomHelper.readAttr(elm, "GroupTail", false));
        meta.setImpl(DomHelper.readAttr(elm, "Impl", ""));
        meta.setTableKey(DomHelper.readAttr(elm, "TableKey", ""));
        meta.setColumnKey(DomHelper.readAttr(elm, "ColumnKey", ""));
        meta.setTarget(DomHelper.readAttr(elm, "Target", ""));
        meta.setLimitToSource(DomHelper.readAttr(elm, "LimitToSource", false));
    }

    @Override
    public void save(Document doc, Element elm, MetaCondition meta, int runType) {
        DomHelper.writeAttr(elm, "Tag", meta.getTag(), "");
        // The default passed here is "", the same default text that load parses, so both sides use
        // the same default for the sign.
        DomHelper.writeAttr(elm, "CondSign", CondSign.toString(meta.getSign()), "");
        DomHelper.writeAttr(elm, "Group", meta.getGroup(), "");
        DomHelper.writeAttr(elm, "GroupHead", meta.isGroupHead(), false);
        DomHelper.writeAttr(elm, "GroupTail", meta.isGroupTail(), false);
        DomHelper.writeAttr(elm, "Impl", meta.getImpl(), "");
        DomHelper.writeAttr(elm, "TableKey", meta.getTableKey(), "");
        DomHelper.writeAttr(elm, "ColumnKey", meta.getColumnKey(), "");
        DomHelper.writeAttr(elm, "Target", meta.getTarget(), "");
        DomHelper.writeAttr(elm, "LimitToSource", meta.isLimitToSource(), false);
    }
}
