/*
 * Persists switch components in DOM form using the shared component load and save, with
 * switch-specific property handling.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaSwitch;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaSwitchPropertiesAction;

public class MetaSwitchAction extends MetaComponentAction<MetaSwitch> {
    /**
     * Installs the switch properties action in the inherited field at construction.
     */
    public MetaSwitchAction() {
        this.propertiesAction = new MetaSwitchPropertiesAction();
    }
}
