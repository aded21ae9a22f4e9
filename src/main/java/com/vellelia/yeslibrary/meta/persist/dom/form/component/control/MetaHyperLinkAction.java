/*
 * Provides the DOM action for MetaHyperLink, giving the generic component action a hyperlink
 * properties handler through the inherited propertiesAction field.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaHyperLink;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaHyperLinkPropertiesAction;

public class MetaHyperLinkAction extends MetaComponentAction<MetaHyperLink> {
    public MetaHyperLinkAction() {
        this.propertiesAction = new MetaHyperLinkPropertiesAction();
    }
}
