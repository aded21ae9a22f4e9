/*
 * Persists a sub-form control's FormKey. loadImpl copies the FormKey attribute into
 * MetaSubFormProperties when it is present, and saveImpl writes it back with an empty-string
 * default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSubFormProperties;

import org.w3c.dom.Element;

public class MetaSubFormPropertiesAction extends DomPropertiesAction<MetaSubFormProperties> {
    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaSubFormProperties meta, int runType) {
        // A missing attribute leaves any form key already on the meta in place rather than
        // clearing it.
        String formKey = DomHelper.readAttr(element, "FormKey", (String) null);
        if (null != formKey) {
            meta.setFormKey(formKey);
        }
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaSubFormProperties meta, int runType) {
        DomHelper.writeAttr(element, "FormKey", meta.getFormKey(), "");
    }
}
