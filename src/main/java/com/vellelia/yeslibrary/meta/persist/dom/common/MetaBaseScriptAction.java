/*
 * Maps a script meta object to and from one DOM element, so that any subclass of MetaBaseScript
 * can share the same mapping. load copies the Key, Type and RunType attributes and the CDATA text
 * into the object, and save writes them back. Each attribute uses the same default literal on both
 * sides.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.common.def.ScriptRunType;
import com.vellelia.yeslibrary.common.def.ScriptType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBaseScriptAction<T extends MetaBaseScript> extends BaseDomAction<T> {

    /**
     * The runType argument is never consulted, so every run type maps the same attributes.
     */
    @Override
    public void load(Document doc, Element elm, T meta, int runType) {
        meta.setKey(DomHelper.readAttr(elm, "Key", ""));
        // The tag name comes from the element itself and save never writes it, so the caller's
        // choice of element decides it.
        meta.setTagName(elm.getTagName());
        meta.setType(ScriptType.parse(DomHelper.readAttr(elm, "Type", "Formula")));
        meta.setRunType(ScriptRunType.parse(DomHelper.readAttr(elm, "RunType", "Undefined")));
        // Trimming means surrounding whitespace is lost on a round trip: CDATA "  a+b\n" loads as
        // "a+b", and save then writes back "a+b".
        meta.setContent(DomHelper.readCDATAContent(elm).trim());
    }

    @Override
    public void save(Document doc, Element elm, T meta, int runType) {
        DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
        // The enum is turned back into text through ScriptType.toString, with "Formula" as the
        // default, the same literal that load passes to ScriptType.parse.
        DomHelper.writeAttr(elm, "Type", ScriptType.toString(meta.getType()), "Formula");
        DomHelper.writeAttr(elm, "RunType", ScriptRunType.toString(meta.getRunType()), "Undefined");
        DomHelper.writeCDATAContent(doc, elm, meta.getContent());
    }

}
