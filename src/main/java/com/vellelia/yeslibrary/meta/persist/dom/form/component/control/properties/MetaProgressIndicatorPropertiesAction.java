/*
 * Maps the attributes of a progress-indicator properties element to and from a
 * MetaProgressIndicatorProperties object through the loadImpl and saveImpl overrides of
 * DomPropertiesAction. loadImpl reads fifteen attributes, each with a null default, and calls a
 * setter only when the attribute yields a value, so absent attributes leave whatever the meta
 * already holds. saveImpl writes the same fifteen attribute names back and gives each writeAttr
 * call a default value. The class has no fields, so the two methods share nothing beyond the
 * element and meta passed in.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.def.ProgressIndicatorSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressIndicatorProperties;

import org.w3c.dom.Element;

public class MetaProgressIndicatorPropertiesAction extends DomPropertiesAction<MetaProgressIndicatorProperties> {
    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaProgressIndicatorProperties meta, int runType) {
        // The quoted attribute name, not the local variable's name, is what must match the name
        // saveImpl writes for this colour.
        String UnComplectedTextColor = DomHelper.readAttr(element, "UnCompletedTextColor", (String) null);
        if (null != UnComplectedTextColor) {
            meta.setUnCompletedTextColor(UnComplectedTextColor);
        }
        String CompletedTextColor = DomHelper.readAttr(element, "CompletedTextColor", (String) null);
        if (null != CompletedTextColor) {
            meta.setCompletedTextColor(CompletedTextColor);
        }
        String CompletedLineColor = DomHelper.readAttr(element, "CompletedLineColor", (String) null);
        if (null != CompletedLineColor) {
            meta.setCompletedLineColor(CompletedLineColor);
        }
        String UnCompletedLineColor = DomHelper.readAttr(element, "UnCompletedLineColor", (String) null);
        if (null != UnCompletedLineColor) {
            meta.setUnCompletedLineColor(UnCompletedLineColor);
        }
        String AttentionIcon = DomHelper.readAttr(element, "AttentionIcon", (String) null);
        if (null != AttentionIcon) {
            meta.setAttentionIcon(AttentionIcon);
        }
        String DefaultIcon = DomHelper.readAttr(element, "DefaultIcon", (String) null);
        if (null != DefaultIcon) {
            meta.setDefaultIcon(DefaultIcon);
        }
        String CompletedIcon = DomHelper.readAttr(element, "CompletedIcon", (String) null);
        if (null != CompletedIcon) {
            meta.setCompletedIcon(CompletedIcon);
        }
        String Orientation = DomHelper.readAttr(element, "Orientation", (String) null);
        if (null != Orientation) {
            // Orientation text goes through OrientationType.parse here and
            // OrientationType.toString in saveImpl, so a value reloads unchanged only if the two
            // agree on its spelling.
            meta.setOrientation(OrientationType.parse(Orientation));
        }
        String ReverseDraw = DomHelper.readAttr(element, "ReverseDraw", (String) null);
        if (null != ReverseDraw) {
            // Boolean.parseBoolean returns true only for the text true, in any letter case; any
            // other value, such as yes or 1, sets false rather than throwing.
            meta.setReverseDraw(Boolean.parseBoolean(ReverseDraw));
        }
        String SourceType = DomHelper.readAttr(element, "SourceType", (String) null);
        if (null != SourceType) {
            // ProgressIndicatorSourceType.parse here and ProgressIndicatorSourceType.toString in
            // saveImpl form the round trip for this property.
            meta.setSourceType(ProgressIndicatorSourceType.parse(SourceType));
        }
        String TableKey = DomHelper.readAttr(element, "TableKey", (String) null);
        if (null != TableKey) {
            meta.setTableKey(TableKey);
        }
        String TitleColumnKey = DomHelper.readAttr(element, "TitleColumnKey", (String) null);
        if (null != TitleColumnKey) {
            meta.setTitleColumnKey(TitleColumnKey);
        }
        String MessageColumnKey = DomHelper.readAttr(element, "MessageColumnKey", (String) null);
        if (null != MessageColumnKey) {
            meta.setMessageColumnKey(MessageColumnKey);
        }
        String DateTimeColumnKey = DomHelper.readAttr(element, "DateTimeColumnKey", (String) null);
        if (null != DateTimeColumnKey) {
            // The DateTimeColumnKey attribute is stored through setDataTimeColumnKey, and saveImpl
            // reads it back through getDataTimeColumnKey.
            meta.setDataTimeColumnKey(DateTimeColumnKey);
        }
        String IsScroll = DomHelper.readAttr(element, "IsScroll", (String) null);
        if (null != IsScroll) {
            // IsScroll is stored through setScroll and parsed the same way as ReverseDraw, so any
            // text but true clears the flag.
            meta.setScroll(Boolean.parseBoolean(IsScroll));
        }
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaProgressIndicatorProperties meta, int runType) {
        DomHelper.writeAttr(element, "UnCompletedTextColor", meta.getUnCompletedTextColor(), "");
        DomHelper.writeAttr(element, "CompletedTextColor", meta.getCompletedTextColor(), "");
        DomHelper.writeAttr(element, "CompletedLineColor", meta.getCompletedLineColor(), "");
        DomHelper.writeAttr(element, "UnCompletedLineColor", meta.getUnCompletedLineColor(), "");
        DomHelper.writeAttr(element, "AttentionIcon", meta.getAttentionIcon(), "");
        DomHelper.writeAttr(element, "DefaultIcon", meta.getDefaultIcon(), "");
        DomHelper.writeAttr(element, "CompletedIcon", meta.getCompletedIcon(), "");
        // Enum-valued properties are converted to text before they are written. Orientation and
        // SourceType are paired with the defaults Horizontal and Items, while every string
        // property uses the empty string.
        DomHelper.writeAttr(element, "Orientation", OrientationType.toString(meta.getOrientation()), "Horizontal");
        // The boolean overloads of writeAttr take raw booleans with boolean defaults: false for
        // ReverseDraw and true for IsScroll.
        DomHelper.writeAttr(element, "ReverseDraw", meta.isReverseDraw(), false);
        DomHelper.writeAttr(element, "SourceType", ProgressIndicatorSourceType.toString(meta.getSourceType()), "Items");
        DomHelper.writeAttr(element, "TableKey", meta.getTableKey(), "");
        DomHelper.writeAttr(element, "TitleColumnKey", meta.getTitleColumnKey(), "");
        DomHelper.writeAttr(element, "MessageColumnKey", meta.getMessageColumnKey(), "");
        DomHelper.writeAttr(element, "DateTimeColumnKey", meta.getDataTimeColumnKey(), "");
        DomHelper.writeAttr(element, "IsScroll", meta.isScroll(), true);
    }
}
