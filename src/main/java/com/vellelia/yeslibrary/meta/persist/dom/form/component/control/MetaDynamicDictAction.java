/*
 * Pairs the generic component DOM action with a dynamic-dict properties handler, so
 * MetaDynamicDict components load and save through MetaComponentAction.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaDynamicDict;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaDynamicDictPropertiesAction;

public class MetaDynamicDictAction extends MetaComponentAction<MetaDynamicDict> {

    public MetaDynamicDictAction() {
        this.propertiesAction = new MetaDynamicDictPropertiesAction();
    }
}
