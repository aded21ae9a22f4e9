/*
 * Carries a cell type group's single FormKey attribute between element and object, read and
 * written with the same empty-string default; no other attribute of the group element is touched
 * here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeGroup;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCellTypeGroupAction extends BaseDomAction<MetaCellTypeGroup> {
    @Override
    public void load(Document doc, Element ele, MetaCellTypeGroup metaObj, int runType) {
        metaObj.setFormKey(DomHelper.readAttr(ele, "FormKey", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaCellTypeGroup metaObj, int runType) {
        DomHelper.writeAttr(ele, "FormKey", metaObj.getFormKey(), "");
    }
}
