/*
 * Maps a text-button control's editing and display attributes to and from
 * MetaTextButtonProperties. loadImpl reads eleven attributes and calls the matching setter only
 * for those present, parsing MaxLength as an int, Case through MetaTextEditor.parseCaseType, and
 * Trim, SelectOnFocus and HoldFocus as booleans. saveImpl writes the same eleven names and
 * converts the case type back with MetaTextEditor.getCaseTypeStr. The class extends
 * DomPropertiesAction directly and reuses only the case-type helpers of MetaTextEditor.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaTextEditor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextButtonProperties;

import org.w3c.dom.Element;

public class MetaTextButtonPropertiesAction extends
        DomPropertiesAction<MetaTextButtonProperties> {

    public MetaTextButtonPropertiesAction() {
        super();
    }

    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaTextButtonProperties meta, int runType) {
        String maxLength = DomHelper.readAttr(element, "MaxLength", (String) null);
        if (null != maxLength) {
            // Integer.parseInt rejects text such as 255.0 or an empty value with
            // NumberFormatException, which ends the load before Case and the later attributes are
            // read.
            meta.setMaxLength(Integer.parseInt(maxLength));
        }

        // The attribute is named Case while the property is caseType. parseCaseType here and
        // getCaseTypeStr in saveImpl must stay inverse to each other, so that a saved case type
        // reloads unchanged.
        String caseType = DomHelper.readAttr(element, "Case", (String) null);
        if (null != caseType) {
            meta.setCaseType(MetaTextEditor.parseCaseType(caseType));
        }

        String promptText = DomHelper.readAttr(element, "PromptText", (String) null);
        if (null != promptText) {
            meta.setPromptText(promptText);
        }

        String invalidChars = DomHelper.readAttr(element, "InvalidChars", (String) null);
        if (null != invalidChars) {
            meta.setInvalidChars(invalidChars);
        }

        String trim = DomHelper.readAttr(element, "Trim", (String) null);
        if (null != trim) {
            // Boolean.parseBoolean sets true only for the text true, in any letter case, so a
            // value like 1 or yes turns Trim off instead of failing.
            meta.setTrim(Boolean.parseBoolean(trim));
        }

        String selectOnFocus = DomHelper.readAttr(element, "SelectOnFocus", (String) null);
        if (null != selectOnFocus) {
            meta.setSelectOnFocus(Boolean.parseBoolean(selectOnFocus));
        }

        String mask = DomHelper.readAttr(element, "Mask", (String) null);
        if (null != mask) {
            meta.setMask(mask);
        }

        String Icon = DomHelper.readAttr(element, "Icon", (String) null);
        if (null != Icon) {
            meta.setIcon(Icon);
        }

        String PreIcon = DomHelper.readAttr(element, "PreIcon", (String) null);
        if (null != PreIcon) {
            meta.setPreIcon(PreIcon);
        }

        String EmbedText = DomHelper.readAttr(element, "EmbedText", (String) null);
        if (null != EmbedText) {
            meta.setEmbedText(EmbedText);
        }
        String HoldFocus = DomHelper.readAttr(element, "HoldFocus", (String) null);
        if (null != HoldFocus) {
            meta.setHoldFocus(Boolean.parseBoolean(HoldFocus));
        }
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaTextButtonProperties meta, int runType) {
        // The save defaults are MaxLength 255, Case None, SelectOnFocus true, Trim and HoldFocus
        // false, and the empty string for every text attribute.
        DomHelper.writeAttr(element, "MaxLength", meta.getMaxLength(), 255);
        DomHelper.writeAttr(element, "Case", MetaTextEditor.getCaseTypeStr(meta.getCaseType()), "None");
        DomHelper.writeAttr(element, "PromptText", meta.getPromptText(), "");
        DomHelper.writeAttr(element, "InvalidChars", meta.getInvalidChars(), "");
        DomHelper.writeAttr(element, "Trim", meta.isTrim(), false);
        DomHelper.writeAttr(element, "SelectOnFocus", meta.isSelectOnFocus(), true);
        DomHelper.writeAttr(element, "Mask", meta.getMask(), "");
        DomHelper.writeAttr(element, "Icon", meta.getIcon(), "");
        DomHelper.writeAttr(element, "PreIcon", meta.getPreIcon(), "");
        DomHelper.writeAttr(element, "EmbedText", meta.getEmbedText(), "");
        DomHelper.writeAttr(element, "HoldFocus", meta.isHoldFocus(), false);
    }

}
