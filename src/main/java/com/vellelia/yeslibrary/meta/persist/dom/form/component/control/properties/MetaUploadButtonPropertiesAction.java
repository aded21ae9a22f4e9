/*
 * Moves upload-button target settings between DOM attributes and a MetaUploadButtonProperties
 * object. loadImpl sets TargetType, TargetControl and TargetColumn only when their attributes are
 * present and leaves the others unchanged. saveImpl writes all three back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.UploadButtonTargetType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaUploadButtonProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaUploadButtonPropertiesAction extends DomPropertiesAction<MetaUploadButtonProperties> {

    @Override
    public void loadImpl(Document document, Element element, MetaUploadButtonProperties metaObj, int runType) {
        String s = DomHelper.readAttr(element, "TargetType", null);
        if (s != null) {
            // UploadButtonTargetType.parse turns the TargetType text into its type. saveImpl
            // reverses this with UploadButtonTargetType.toString and passes "Head" as the default
            // argument.
            metaObj.setTargetType(UploadButtonTargetType.parse(s));
        }
        s = DomHelper.readAttr(element, "TargetControl", null);
        if (s != null) {
            metaObj.setTargetControl(s);
        }
        s = DomHelper.readAttr(element, "TargetColumn", null);
        if (s != null) {
            metaObj.setTargetColumn(s);
        }
    }

    @Override
    public void saveImpl(Document document, Element element, MetaUploadButtonProperties metaObj, int runType) {
        DomHelper.writeAttr(element, "TargetType", UploadButtonTargetType.toString(metaObj.getTargetType()), "Head");
        DomHelper.writeAttr(element, "TargetControl", metaObj.getTargetControl(), "");
        DomHelper.writeAttr(element, "TargetColumn", metaObj.getTargetColumn(), "");
    }
}
