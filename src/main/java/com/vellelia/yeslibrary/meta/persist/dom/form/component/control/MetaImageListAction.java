/*
 * Provides the DOM action for MetaImageList, setting up an image-list properties handler so the
 * generic component action can persist it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.meta.form.component.control.MetaImageList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaImageListPropertiesAction;

public class MetaImageListAction extends MetaComponentAction<MetaImageList> {

    public MetaImageListAction() {
        this.propertiesAction = new MetaImageListPropertiesAction();
    }
}
