/*
 * Maps a custom condition's Condition and Filter attributes between a DOM element and a
 * MetaCustomCondition, using an empty-string default on both sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaCustomCondition;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomConditionAction extends BaseDomAction<MetaCustomCondition> {

    @Override
    public void load(Document doc, Element elm, MetaCustomCondition meta, int runType) {
        meta.setCondition(DomHelper.readAttr(elm, "Condition", ""));
        meta.setFilter(DomHelper.readAttr(elm, "Filter", ""));
    }

    @Override
    public void save(Document doc, Element elm, MetaCustomCondition meta, int runType) {
        DomHelper.writeAttr(elm, "Condition", meta.getCondition(), "");
        DomHelper.writeAttr(elm, "Filter", meta.getFilter(), "");
    }

}
