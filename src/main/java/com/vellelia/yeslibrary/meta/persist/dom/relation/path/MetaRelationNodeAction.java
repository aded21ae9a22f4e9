/*
 * Maps MetaRelationNode fields to and from attributes of one DOM element. The DataObjectKey and
 * RelationKey attributes fill the lower-cased dataobjectkey and relationkey fields.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.MetaRelationNode;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRelationNodeAction extends BaseDomAction<MetaRelationNode> {

    @Override
    public void load(Document doc, Element meta, MetaRelationNode metaObj, int runType) {
        metaObj.setCaption(DomHelper.readAttr(meta, "Caption", ""));
        metaObj.setDataobjectkey(DomHelper.readAttr(meta, "DataObjectKey", ""));
        metaObj.setRelationkey(DomHelper.readAttr(meta, "RelationKey", ""));
        // A missing ID defaults to 1; missing X and Y default to -1.
        metaObj.setId(Integer.valueOf(DomHelper.readAttr(meta, "ID", 1)));
        metaObj.setX(Integer.valueOf(DomHelper.readAttr(meta, "X", -1)));
        metaObj.setY(Integer.valueOf(DomHelper.readAttr(meta, "Y", -1)));

    }

    @Override
    public void save(Document doc, Element meta, MetaRelationNode metaObj, int runType) {
        DomHelper.writeAttr(meta, "Caption", metaObj.getCaption(), "");
        DomHelper.writeAttr(meta, "DataObjectKey", metaObj.getDataobjectkey(), "");
        DomHelper.writeAttr(meta, "RelationKey", metaObj.getRelationkey(), "");
        // ID is unboxed with intValue, so it must be non-null on save. X and Y are passed straight
        // through with the same -1 default used on load.
        DomHelper.writeAttr(meta, "ID", metaObj.getId().intValue(), 1);
        DomHelper.writeAttr(meta, "X", metaObj.getX(), -1);
        DomHelper.writeAttr(meta, "Y", metaObj.getY(), -1);

    }

}
