/*
 * Keeps a split button's Icon attribute in step with MetaSplitButtonProperties. loadImpl sets the
 * icon only if the attribute is present, leaving an existing icon in place otherwise, and saveImpl
 * writes it back with an empty-string default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSplitButtonProperties;

import org.w3c.dom.Element;

public class MetaSplitButtonPropertiesAction extends DomPropertiesAction<MetaSplitButtonProperties> {
    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaSplitButtonProperties meta, int runType) {
        String bitmap = DomHelper.readAttr(element, "Icon", (String) null);
        if (null != bitmap) {
            meta.setIcon(bitmap);
        }
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaSplitButtonProperties meta, int runType) {
        DomHelper.writeAttr(element, "Icon", meta.getIcon(), "");
    }
}
