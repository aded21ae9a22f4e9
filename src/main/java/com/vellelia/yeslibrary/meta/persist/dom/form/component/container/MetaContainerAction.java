/*
 * Extends the component action for containers. After the shared component attributes it maps a
 * Style converted through ContainerStyle, two form keys, DefaultFormKey and FormulaFormKey, and
 * two flags, Default and MergeOperation.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.container;

import com.vellelia.yeslibrary.common.def.ContainerStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.container.MetaContainer;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a container: the component attributes, its style and the form it opens by default.
 */
public class MetaContainerAction extends MetaComponentAction<MetaContainer> {

    @Override
    public void load(Document doc, Element elm, MetaContainer meta, int runType) {
        // The superclass runs first, so the component part is in place before the container
        // attributes are added.
        super.load(doc, elm, meta, runType);
        // Missing Style text reaches ContainerStyle.parse as an empty string, and the stored style
        // is whatever parse returns for it.
        meta.setStyle(ContainerStyle.parse(DomHelper.readAttr(elm, "Style", "")));
        meta.setDefaultFormKey(DomHelper.readAttr(elm, "DefaultFormKey", ""));
        meta.setFormulaFormKey(DomHelper.readAttr(elm, "FormulaFormKey", ""));
        // Both flags fall back to false when absent.
        meta.setDefault(DomHelper.readAttr(elm, "Default", false));
        meta.setMergeOperation(DomHelper.readAttr(elm, "MergeOperation", false));
    }

    @Override
    public void save(Document doc, Element elm, MetaContainer meta, int runType) {
        super.save(doc, elm, meta, runType);
        // ContainerStyle.toString converts the style back to text, which is written with the same
        // empty fallback used on load.
        DomHelper.writeAttr(elm, "Style", ContainerStyle.toString(meta.getStyle()), "");
        DomHelper.writeAttr(elm, "DefaultFormKey", meta.getDefaultFormKey(), "");
        DomHelper.writeAttr(elm, "FormulaFormKey", meta.getFormulaFormKey(), "");
        DomHelper.writeAttr(elm, "Default", meta.isDefault(), false);
        // isDefault and isMergeOperation use the same false fallbacks as load.
        DomHelper.writeAttr(elm, "MergeOperation", meta.isMergeOperation(), false);
    }
}
