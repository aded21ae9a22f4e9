/*
 * Provides the DOM action for MetaNumberInfoEditor, installing its matching properties handler in
 * the inherited propertiesAction field so the component action can persist it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberInfoEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaNumberInfoEditorPropertiesAction;

public class MetaNumberInfoEditorAction extends MetaComponentAction<MetaNumberInfoEditor> {

    public MetaNumberInfoEditorAction() {
        this.propertiesAction = new MetaNumberInfoEditorPropertiesAction();
    }
}
