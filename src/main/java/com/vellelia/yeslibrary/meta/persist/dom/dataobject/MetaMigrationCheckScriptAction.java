/*
 * Maps a MetaMigrationCheckScript to and from one DOM element: load fills the object from the
 * Type, RunType, Description and ErrorInfo attributes and the element's CDATA body, and save
 * writes the same values back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.ScriptRunType;
import com.vellelia.yeslibrary.common.def.ScriptType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaMigrationCheckScript;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationCheckScriptAction  extends BaseDomAction<MetaMigrationCheckScript> {

    /**
     * Absent attributes fall back to defaults, e.g. a missing Type parses "Formula" and a missing
     * RunType parses "Undefined"; the CDATA body is trimmed, so leading and trailing whitespace
     * does not reach the object.
     */
    @Override
    public void load(Document doc, Element ele, MetaMigrationCheckScript obj, int runType) {
        obj.setType(ScriptType.parse(DomHelper.readAttr(ele, "Type", "Formula")));
        obj.setRunType(ScriptRunType.parse(DomHelper.readAttr(ele, "RunType", "Undefined")));
        obj.setContent(DomHelper.readCDATAContent(ele).trim());
        obj.setDescription(DomHelper.readAttr(ele, "Description", ""));
        obj.setErrorInfo(DomHelper.readAttr(ele,"ErrorInfo", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaMigrationCheckScript obj, int runType) {
        DomHelper.writeAttr(ele, "Type", ScriptType.toString(obj.getType()), "Formula");
        DomHelper.writeAttr(ele, "RunType", ScriptRunType.toString(obj.getRunType()), "Undefined");
        DomHelper.writeCDATAContent(doc, ele, obj.getContent());
        DomHelper.writeAttr(ele, "Description", obj.getDescription(), "");
        DomHelper.writeAttr(ele, "ErrorInfo", obj.getErrorInfo(), "");
    }

}
