/*
 * Extends the panel action for sub-detail panels, adding the key of the grid the panel is bound
 * to.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.container;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.container.MetaSubDetail;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.panel.MetaPanelAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a sub-detail panel: the panel attributes and the grid it follows.
 */
public class MetaSubDetailAction extends MetaPanelAction<MetaSubDetail> {

    @Override
    public void load(Document doc, Element elm, MetaSubDetail meta, int runType) {
        // MetaPanelAction reads the panel attributes first.
        super.load(doc, elm, meta, runType);
        // The attribute is BindingGridKey but it is stored as the parent grid key; renaming either
        // side alone breaks the mapping.
        meta.setParentGridKey(DomHelper.readAttr(elm, "BindingGridKey", ""));
    }

    @Override
    public void save(Document doc, Element elm, MetaSubDetail meta, int runType) {
        super.save(doc, elm, meta, runType);
        // getParentGridKey is written back under BindingGridKey.
        DomHelper.writeAttr(elm, "BindingGridKey", meta.getParentGridKey(), "");
    }
}
