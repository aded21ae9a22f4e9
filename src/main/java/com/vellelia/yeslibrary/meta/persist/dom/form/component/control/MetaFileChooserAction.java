/*
 * Provides the DOM persistence action for MetaFileChooser, installing a file-chooser properties
 * handler in the inherited propertiesAction field when constructed.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaFileChooser;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaFileChooserPropertiesAction;

public class MetaFileChooserAction extends MetaComponentAction<MetaFileChooser> {

    public MetaFileChooserAction() {
        this.propertiesAction = new MetaFileChooserPropertiesAction();
    }
}
