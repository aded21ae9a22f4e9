/*
 * Maps a macro between a DOM element and a MetaMacro: the Key and Args attributes plus the CDATA
 * text.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaMacro;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMacroAction extends BaseDomAction<MetaMacro> {

    @Override
    public void load(Document doc, Element elm, MetaMacro meta, int runType) {
        meta.setKey(DomHelper.readAttr(elm, "Key", ""));
        meta.setArgs(DomHelper.readAttr(elm, "Args", ""));
        // Trimming here but not in save means leading and trailing whitespace around the macro
        // body is dropped after one load and save cycle.
        meta.setContent(DomHelper.readCDATAContent(elm).trim());
    }

    @Override
    public void save(Document doc, Element elm, MetaMacro meta, int runType) {
        DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
        DomHelper.writeAttr(elm, "Args", meta.getArgs(), "");
        DomHelper.writeCDATAContent(doc, elm, meta.getContent());
    }

}
