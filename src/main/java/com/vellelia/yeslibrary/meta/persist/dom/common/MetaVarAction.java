/*
 * Maps a variable's Key and Value attributes between a DOM element and a MetaVar, both as plain
 * strings with an empty-string default on load and on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaVar;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaVarAction extends BaseDomAction<MetaVar> {

    @Override
    public void load(Document doc, Element elm, MetaVar meta, int runType) {
        meta.setKey(DomHelper.readAttr(elm, "Key", ""));
        meta.setValue(DomHelper.readAttr(elm, "Value", ""));
    }

    @Override
    public void save(Document doc, Element elm, MetaVar meta, int runType) {
        DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
        DomHelper.writeAttr(elm, "Value", meta.getValue(), "");
    }

}
