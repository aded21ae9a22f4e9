/*
 * Persists UTC date-picker properties by reusing MetaDatePickerPropertiesAction. Loading is left
 * entirely to the parent; saving writes the parent's attributes and then an OnlyDate flag, with
 * true as its default argument.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaUTCDatePickerProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUTCDatePickerPropertiesAction extends MetaDatePickerPropertiesAction<MetaUTCDatePickerProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaUTCDatePickerProperties metaObj, int runType) {
        super.loadImpl(document, element, metaObj, runType);
    }

    @Override
    public void saveImpl(Document document, Element element, MetaUTCDatePickerProperties metaObj, int runType) {
        super.saveImpl(document, element, metaObj, runType);
        DomHelper.writeAttr(element, "OnlyDate", metaObj.isOnlyDate(), true);
    }
}
