/*
 * Acts as the DomPropertiesAction for MetaSwitchProperties with empty loadImpl and saveImpl, so a
 * switch's properties add no attributes of their own to the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSwitchProperties;

import org.w3c.dom.Element;

public class MetaSwitchPropertiesAction extends DomPropertiesAction<MetaSwitchProperties> {

    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaSwitchProperties meta, int runType) {
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaSwitchProperties meta, int runType) {
    }
}
