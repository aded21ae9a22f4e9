/*
 * Provides the DOM action for MetaNumberEditor, pairing the generic component action with a
 * number-editor properties handler created when the action is constructed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaNumberEditorPropertiesAction;

public class MetaNumberEditorAction extends MetaComponentAction<MetaNumberEditor> {

    public MetaNumberEditorAction() {
        this.propertiesAction = new MetaNumberEditorPropertiesAction();
    }
}
