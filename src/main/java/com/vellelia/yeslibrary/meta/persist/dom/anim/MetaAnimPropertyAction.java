/*
 * Loads and saves the Key and Value attributes of an animation property. Both are read with an
 * empty-string default when missing and written with the same empty default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.anim.MetaAnimProperty;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAnimPropertyAction extends BaseDomAction<MetaAnimProperty> {

    @Override
    public void load(Document document, Element element, MetaAnimProperty meta, int runType) {
        meta.setKey(DomHelper.readAttr(element, "Key", ""));
        meta.setValue(DomHelper.readAttr(element, "Value", ""));
    }

    @Override
    public void save(Document document, Element element, MetaAnimProperty meta, int runType) {
        DomHelper.writeAttr(element, "Key", meta.getKey(), "");
        DomHelper.writeAttr(element, "Value", meta.getValue(), "");
    }
}
