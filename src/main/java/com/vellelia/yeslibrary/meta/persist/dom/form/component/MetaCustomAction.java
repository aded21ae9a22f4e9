package com.vellelia.yeslibrary.meta.persist.dom.form.component;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.MetaCustom;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a custom component: the component attributes, the tag its builder is registered under and an optional implementation class.
 */
public class MetaCustomAction extends MetaComponentAction<MetaCustom> {

    @Override
    public void load(Document doc, Element elm, MetaCustom meta, int runType) {
        super.load(doc, elm, meta, runType);
        meta.setTag(DomHelper.readAttr(elm, "Tag", ""));
        meta.setImpl(DomHelper.readAttr(elm, "Impl", ""));
    }

    @Override
    public void save(Document doc, Element elm, MetaCustom meta, int runType) {
        super.save(doc, elm, meta, runType);
        DomHelper.writeAttr(elm, "Tag", meta.getTag(), "");
        DomHelper.writeAttr(elm, "Impl", meta.getImpl(), "");
    }
}
