/*
 * Loads MetaImage components through the base component action and an image properties handler,
 * then reads the HasBorder flag from the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaImage;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties.MetaImagePropertiesAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaImageAction extends MetaComponentAction<MetaImage> {

    public MetaImageAction() {
        this.propertiesAction = new MetaImagePropertiesAction();
    }

    @Override
    public void load(Document document, Element child, MetaImage metaObj, int runType) {
        super.load(document, child, metaObj, runType);

        // This runs after super.load, so the base attributes are set first. A missing HasBorder
        // attribute yields true, and this class does not write the flag back on save.
        metaObj.setHasBorder(DomHelper.readAttr(child, "HasBorder", true));
    }
}
