/*
 * Handles text-area properties entirely through MetaTextEditorPropertiesAction. The constructor
 * and both overrides only call the superclass, so MetaTextAreaProperties is read and written the
 * same way the parent handles a text editor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextAreaProperties;

import org.w3c.dom.Element;

public class MetaTextAreaPropertiesAction extends
        MetaTextEditorPropertiesAction<MetaTextAreaProperties> {

    public MetaTextAreaPropertiesAction() {
        super();
    }

    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaTextAreaProperties meta, int runType) {
        super.loadImpl(document, element, meta, runType);
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaTextAreaProperties meta, int runType) {
        super.saveImpl(document, element, meta, runType);
    }

}
