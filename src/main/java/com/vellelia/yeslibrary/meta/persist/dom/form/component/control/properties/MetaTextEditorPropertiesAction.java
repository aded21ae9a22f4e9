/*
 * Copies text-editor settings between a DOM element's attributes and a MetaTextEditorProperties
 * object, in both directions. loadImpl reads each attribute with a null default and calls the
 * setter only when the attribute is present, so missing attributes leave the object's current
 * values untouched. saveImpl writes every property back under the same names. Numbers, booleans,
 * the case type and the IME options are converted by Integer, Boolean, MetaTextEditor and
 * EditorImeOptions helpers on both the way in and the way out.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.EditorImeOptions;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextEditorProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Generic in T so that a subclass can bind it to a narrower properties type and still reuse both
 * methods.
 */
public class MetaTextEditorPropertiesAction<T extends MetaTextEditorProperties> extends DomPropertiesAction<T> {

    @Override
    public void loadImpl(Document document, Element element, T metaObj, int runType) {
        // Text that is not a number, such as "abc", makes Integer.parseInt throw
        // NumberFormatException out of loadImpl, and EmbedTextSize behaves the same way.
        String s = DomHelper.readAttr(element, "MaxLength", null);
        if (s != null) {
            metaObj.setMaxLength(Integer.parseInt(s));
        }
        s = DomHelper.readAttr(element, "Case", null);
        if (s != null) {
            metaObj.setCaseType(MetaTextEditor.parseCaseType(s));
        }
        s = DomHelper.readAttr(element, "PromptText", null);
        if (s != null) {
            metaObj.setPromptText(s);
        }
        s = DomHelper.readAttr(element, "InvalidChars", null);
        if (s != null) {
            metaObj.setInvalidChars(s);
        }
        s = DomHelper.readAttr(element, "Trim", null);
        if (s != null) {
            // Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1"
            // sets Trim to false; SelectOnFocus and HoldFocus follow the same rule.
            metaObj.setTrim(Boolean.parseBoolean(s));
        }
        s = DomHelper.readAttr(element, "SelectOnFocus", null);
        if (s != null) {
            metaObj.setSelectOnFocus(Boolean.parseBoolean(s));
        }
        s = DomHelper.readAttr(element, "Mask", null);
        if (s != null) {
            metaObj.setMask(s);
        }
        s = DomHelper.readAttr(element, "Icon", null);
        if (s != null) {
            metaObj.setIcon(s);
        }
        s = DomHelper.readAttr(element, "PreIcon", null);
        if (s != null) {
            metaObj.setPreIcon(s);
        }
        s = DomHelper.readAttr(element, "EmbedText", null);
        if (s != null) {
            metaObj.setEmbedText(s);
        }
        s = DomHelper.readAttr(element, "HoldFocus", null);
        if (s != null) {
            metaObj.setHoldFocus(Boolean.parseBoolean(s));
        }
        s = DomHelper.readAttr(element, "EmbedTextSize", null);
        if (s != null) {
            metaObj.setEmbedTextSize(Integer.parseInt(s));
        }
        s = DomHelper.readAttr(element, "EmbedTextColor", null);
        if (s != null) {
            metaObj.setEmbedTextColor(s);
        }
        s = DomHelper.readAttr(element, "ImeOptions", null);
        if (s != null) {
            metaObj.setImeOptions(EditorImeOptions.parse(s));
        }
    }

    @Override
    public void saveImpl(Document document, Element element, T metaObj, int runType) {
        // The fourth argument of each writeAttr call is the default paired with the value: -1 for
        // the two numeric sizes, "None" for the case, "" for strings and false for flags. loadImpl
        // never consults these defaults.
        DomHelper.writeAttr(element, "MaxLength", metaObj.getMaxLength(), -1);
        // getCaseTypeStr turns the case type back into text, mirroring parseCaseType in loadImpl,
        // and EditorImeOptions.toString likewise reverses EditorImeOptions.parse.
        DomHelper.writeAttr(element, "Case", MetaTextEditor.getCaseTypeStr(metaObj.getCaseType()), "None");
        DomHelper.writeAttr(element, "PromptText", metaObj.getPromptText(), "");
        DomHelper.writeAttr(element, "InvalidChars", metaObj.getInvalidChars(), "");
        DomHelper.writeAttr(element, "Trim", metaObj.isTrim(), false);
        DomHelper.writeAttr(element, "SelectOnFocus", metaObj.isSelectOnFocus(), false);
        DomHelper.writeAttr(element, "Mask", metaObj.getMask(), "");
        DomHelper.writeAttr(element, "Icon", metaObj.getIcon(), "");
        DomHelper.writeAttr(element, "PreIcon", metaObj.getPreIcon(), "");
        DomHelper.writeAttr(element, "EmbedText", metaObj.getEmbedText(), "");
        DomHelper.writeAttr(element, "HoldFocus", metaObj.isHoldFocus(), false);
        DomHelper.writeAttr(element, "EmbedTextSize", metaObj.getEmbedTextSize(), -1);
        DomHelper.writeAttr(element, "EmbedTextColor", metaObj.getEmbedTextColor(), "");
        DomHelper.writeAttr(element, "ImeOptions", EditorImeOptions.toString(metaObj.getImeOptions()), "");
    }
}
