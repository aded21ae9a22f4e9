/*
 * Maps MetaRelationPath fields to and from attributes of one DOM element. Unlike the node and item
 * actions, it reads numbers as strings with a "-1" default and parses them, and it converts Type
 * through PathTargetType in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.common.def.PathTargetType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.MetaRelationPath;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationPathAction extends BaseDomAction<MetaRelationPath> {

    @Override
    public void load(Document doc, Element meta, MetaRelationPath metaObj, int runType) {
        metaObj.setKey(DomHelper.readAttr(meta, "Key", ""));
        metaObj.setCaption(DomHelper.readAttr(meta, "Caption", ""));
        // Integer.parseInt throws NumberFormatException if IDSeed, X or Y holds non-numeric text.
        // A missing IDSeed gives "-1", which parses to -1.
        metaObj.setIDseed(Integer.parseInt(DomHelper.readAttr(meta, "IDSeed", "-1")));
        metaObj.setFormkey(DomHelper.readAttr(meta, "FormKey", ""));
        metaObj.setTargetkey(DomHelper.readAttr(meta, "TargetKey", ""));
        // An absent Type reaches PathTargetType.parse as an empty string.
        metaObj.setType(PathTargetType.parse(DomHelper.readAttr(meta, "Type", "")));
        metaObj.setX(Integer.parseInt(DomHelper.readAttr(meta, "X", "-1")));
        metaObj.setY(Integer.parseInt(DomHelper.readAttr(meta, "Y", "-1")));

    }

    @Override
    public void save(Document doc, Element meta, MetaRelationPath metaObj, int runType) {
        DomHelper.writeAttr(meta, "Key", metaObj.getKey(), "");
        DomHelper.writeAttr(meta, "Caption", metaObj.getCaption(), "");
        // Ints are turned back into strings and compared with the string default "-1"; for
        // example, an IDSeed of -1 becomes "-1", matching the default used on load.
        DomHelper.writeAttr(meta, "IDSeed", Integer.toString(metaObj.getIDseed()), "-1");
        DomHelper.writeAttr(meta, "FormKey", metaObj.getFormkey(), "");
        DomHelper.writeAttr(meta, "TargetKey", metaObj.getTargetkey(), "");
        DomHelper.writeAttr(meta, "Type", PathTargetType.toString(metaObj.getType()), "");
        DomHelper.writeAttr(meta, "X", Integer.toString(metaObj.getX()), "-1");
        DomHelper.writeAttr(meta, "Y", Integer.toString(metaObj.getY()), "-1");

    }

}
