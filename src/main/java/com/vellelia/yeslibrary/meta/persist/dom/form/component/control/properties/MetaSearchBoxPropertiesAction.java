/*
 * Transfers the three provider settings of a search-box control between an element's attributes
 * and MetaSearchBoxProperties. loadImpl sets only the attributes that are present, and saveImpl
 * writes all three with empty-string defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSearchBoxProperties;

import org.w3c.dom.Element;

public class MetaSearchBoxPropertiesAction extends DomPropertiesAction<MetaSearchBoxProperties> {

    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaSearchBoxProperties meta, int runType) {
        String providerKey = DomHelper.readAttr(element, "ProviderKey", (String) null);
        if (null != providerKey) {
            meta.setProviderKey(providerKey);
        }
        // XML attribute names are case-sensitive, so this one is matched only as
        // providerFormulaKey with a lower-case p, the same spelling saveImpl writes. ProviderKey,
        // by contrast, starts with an upper-case letter.
        String providerFormulaKey = DomHelper.readAttr(element, "providerFormulaKey", (String) null);
        if (null != providerFormulaKey) {
            meta.setProviderFormulaKey(providerFormulaKey);
        }
        String providerDependency = DomHelper.readAttr(element, "providerDependency", (String) null);
        if (null != providerDependency) {
            meta.setProviderDependency(providerDependency);
        }
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaSearchBoxProperties meta, int runType) {
    	 DomHelper.writeAttr(element, "ProviderKey", meta.getProviderKey(),"");
    	 DomHelper.writeAttr(element, "providerFormulaKey", meta.getProviderFormulaKey(),"");
    	 DomHelper.writeAttr(element, "providerDependency", meta.getProviderDependency(),"");
    }
}
