/*
 * Provides the DOM action for MetaLabel, installing a label properties handler on the generic
 * component action at construction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaLabel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaLabelPropertiesAction;

public class MetaLabelAction extends MetaComponentAction<MetaLabel> {
    public MetaLabelAction() {
        this.propertiesAction = new MetaLabelPropertiesAction();
    }
}
