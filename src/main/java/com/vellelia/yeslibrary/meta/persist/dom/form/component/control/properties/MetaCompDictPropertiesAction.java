/*
 * Reuses MetaDictPropertiesAction's mapping and, after loading, always calls setCompDict(true);
 * saving is inherited unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDictProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCompDictPropertiesAction extends MetaDictPropertiesAction {

    @Override
    public void loadImpl(Document doc, Element ele, MetaDictProperties properties, int runType) {
        super.loadImpl(doc, ele, properties, runType);
        // This is set after super.loadImpl, so the flag ends up true whatever the element holds.
        properties.setCompDict(true);
    }
}
