/*
 * Binds MetaStateListProperties to the DOM through DomPropertiesAction, but both loadImpl and
 * saveImpl are empty, so no attribute is read from or written to the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStateListProperties;

import org.w3c.dom.Element;

public class MetaStateListPropertiesAction extends DomPropertiesAction<MetaStateListProperties> {
    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaStateListProperties meta, int runType) {

    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaStateListProperties meta, int runType) {

    }
}
