/*
 * Maps MetaDataObject to a DOM element with two attributes: a Blacklist flag and a Key that holds
 * the data object key.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.path.check.MetaDataObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataObjectAction extends BaseDomAction<MetaDataObject>
{

    @Override
    public void load(Document doc, Element meta, MetaDataObject metaObj, int runType)
    {
        // A missing Blacklist attribute reads as false. The attribute named Key fills
        // dataObjectKey, and save writes it back under the same name.
        metaObj.setBlacklist(DomHelper.readAttr(meta, "Blacklist", false));
        metaObj.setDataObjectKey(DomHelper.readAttr(meta, "Key", ""));
    }

    @Override
    public void save(Document doc, Element meta, MetaDataObject metaObj, int runType)
    {
        DomHelper.writeAttr(meta, "Blacklist", metaObj.isBlacklist(), false);
        DomHelper.writeAttr(meta, "Key", metaObj.getDataObjectKey(), "");
    }

}
