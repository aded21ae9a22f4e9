/*
 * Copies a style between an element and a MetaStyle in both directions. ID and SubID map to fixed
 * attributes, and every other attribute becomes a free-form property keyed by its attribute name.
 * Save writes the two fixed attributes first and then each stored property back as an attribute of
 * the same name.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.theme;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaStyle;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import java.util.Map;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;

/**
 * Reads and writes a style: ID and SubID, and every other attribute as a style property of the
 * same name.
 */
public class MetaStyleAction extends BaseDomAction<MetaStyle> {

    /**
     * ID and SubID are read with an empty default before the loop, which then skips them.
     */
    @Override
    public void load(Document doc, Element elm, MetaStyle meta, int runType) {
        meta.setID(DomHelper.readAttr(elm, "ID", ""));
        meta.setSubID(DomHelper.readAttr(elm, "SubID", ""));
        // DOM does not order a NamedNodeMap, so properties are added in whatever order the
        // parser's map gives.
        NamedNodeMap attrs = elm.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Attr attr = (Attr) attrs.item(i);
            String name = attr.getName();
            // The check keeps ID and SubID out of the property set. For example, ID="a"
            // Color="red" loads ID a and one property, Color=red.
            if (!"ID".equals(name) && !"SubID".equals(name)) {
                meta.addProperty(name, attr.getValue());
            }
        }
    }

    @Override
    public void save(Document doc, Element elm, MetaStyle meta, int runType) {
        DomHelper.writeAttr(elm, "ID", meta.getID(), "");
        DomHelper.writeAttr(elm, "SubID", meta.getSubID(), "");
        // A null property map writes nothing beyond ID and SubID.
        if (meta.getProperties() != null) {
            for (Map.Entry<String, String> property : meta.getProperties().entrySet()) {
                // setAttribute writes each property as is, without a default value as writeAttr
                // takes.
                elm.setAttribute(property.getKey(), property.getValue());
            }
        }
    }
}
