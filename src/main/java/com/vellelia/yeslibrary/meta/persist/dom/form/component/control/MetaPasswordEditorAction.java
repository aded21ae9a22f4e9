/*
 * Provides the DOM action for MetaPasswordEditor, installing its matching properties handler in
 * the inherited propertiesAction field so the component action can persist it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaPasswordEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaPasswordEditorPropertiesAction;

public class MetaPasswordEditorAction extends MetaComponentAction<MetaPasswordEditor> {

    public MetaPasswordEditorAction() {
        this.propertiesAction = new MetaPasswordEditorPropertiesAction();
    }
}
