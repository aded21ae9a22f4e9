/*
 * Reads and writes the TypeFormula and TypeDependency attributes of a dynamic control's properties
 * element, as the DOM properties handler typed to MetaDynamicProperties.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.DomPropertiesAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDynamicProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDynamicPropertiesAction extends DomPropertiesAction<MetaDynamicProperties> {
    @Override
    public void loadImpl(Document document, Element child, MetaDynamicProperties metaProperties, int runType) {
        // The null default means the setter runs only when the attribute exists, so a missing
        // attribute leaves the value already held in metaProperties untouched.
        String typeFormula = DomHelper.readAttr(child, "TypeFormula", null);
        if (typeFormula != null) {
            metaProperties.setTypeFormula(typeFormula);
        }
        String typeDependency = DomHelper.readAttr(child, "TypeDependency", null);
        if (typeDependency != null) {
            metaProperties.setTypeDependency(typeDependency);
        }
    }

    @Override
    public void saveImpl(Document document, Element element, MetaDynamicProperties metaProperties, int runType) {
        // Both attributes are written with an empty-string default, using the same two names that
        // loadImpl reads.
        DomHelper.writeAttr(element, "TypeFormula", metaProperties.getTypeFormula(), "");
        DomHelper.writeAttr(element, "TypeDependency", metaProperties.getTypeDependency(), "");
    }
}
