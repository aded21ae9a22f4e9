/*
 * Persists a swimline element. After the inherited attributes, Caption and Direction are plain
 * attributes, while position and size are each packed into one text attribute and unpacked into
 * MetaSwimlinePosition and MetaSwimlineSize objects. load turns an empty or missing value into a
 * null position or size. save writes an empty string when the object is null or both numbers are
 * zero, so a position of (0,0) reloads as null.
 */
package com.vellelia.yeslibrary.meta.persist.dom.bpm.action.collection.item;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimline;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimlinePosition;
import com.vellelia.yeslibrary.meta.bpm.process.attribute.MetaSwimlineSize;
import com.vellelia.yeslibrary.meta.persist.dom.bpm.action.MetaBPMElementAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaSwimlineAction extends MetaBPMElementAction<MetaSwimline> {

    @Override
    public void load(Document doc, Element node, MetaSwimline meta, int runType) {
        super.load(doc, node, meta, runType);
        meta.setCaption(DomHelper.readAttr(node, "Caption", ""));
        meta.setDirection(DomHelper.readAttr(node, "Direction", "Vertical"));
        // Position is stored as "X:<x>,Y:<y>"
        String positionStr = DomHelper.readAttr(node, "Position", "");
        // X is the text after the two-character X: prefix up to the first comma, and Y is the text
        // after the last colon. For X:10,Y:20 the comma is at 4 and the last colon at 6, giving
        // substring(2,4)=10 and substring(7)=20.
        if (positionStr != null && !positionStr.isEmpty()) {
            int dot = positionStr.indexOf(",");
            int colon = positionStr.lastIndexOf(":");
            int x, y;
            // Text without a comma, or with a non-numeric part, makes substring or parseInt throw,
            // and the exception propagates out of load.
            x = Integer.parseInt(positionStr.substring(2, dot));
            y = Integer.parseInt(positionStr.substring(colon + 1));
            MetaSwimlinePosition position = new MetaSwimlinePosition(x, y);
            meta.setPosition(position);
        } else {
            meta.setPosition(null);
        }
        // Size is stored as "Width:<w>,Height:<h>"
        String sizeStr = DomHelper.readAttr(node, "Size", "");
        if (sizeStr != null && !sizeStr.isEmpty()) {
            int dot = sizeStr.indexOf(",");
            int colon = sizeStr.lastIndexOf(":");
            int width, height;
            // Width is the text after the six-character Width: prefix. For Width:300,Height:80 the
            // comma is at 9 and the last colon at 16, so width is 300 and height is 80.
            width = Integer.parseInt(sizeStr.substring(6, dot));
            height = Integer.parseInt(sizeStr.substring(colon + 1));
            MetaSwimlineSize size = new MetaSwimlineSize(height, width);
            meta.setSize(size);
        } else {
            meta.setSize(null);
        }
    }

    @Override
    public void save(Document doc, Element node, MetaSwimline meta, int runType) {
        super.save(doc, node, meta, runType);
        DomHelper.writeAttr(node, "Caption", meta.getCaption(), "");
        DomHelper.writeAttr(node, "Direction", meta.getDirection(), "Vertical");
        MetaSwimlinePosition position = meta.getPosition();
        int x, y;
        x = position == null ? 0 : position.getX();
        y = position == null ? 0 : position.getY();
        StringBuilder sbPosition = new StringBuilder();
        // A zero pair is written as empty text, just like a null position, so load cannot tell the
        // two apart.
        if (position != null && (x != 0 || y != 0)) {
            sbPosition.append("X:");
            sbPosition.append(x);
            sbPosition.append(",");
            sbPosition.append("Y:");
            sbPosition.append(y);
        } else {
            sbPosition.append("");
        }
        DomHelper.writeAttr(node, "Position", sbPosition.toString(), "");
        MetaSwimlineSize size = meta.getSize();
        int width, height;
        width = size == null ? 0 : size.getWidth();
        height = size == null ? 0 : size.getHeight();
        StringBuilder sbSize = new StringBuilder();
        if (size != null && (width != 0 || height != 0)) {
            sbSize.append("Width:");
            sbSize.append(width);
            sbSize.append(",");
            sbSize.append("Height:");
            sbSize.append(height);
        } else {
            sbSize.append("");
        }
        DomHelper.writeAttr(node, "Size", sbSize.toString(), "");
    }

}
