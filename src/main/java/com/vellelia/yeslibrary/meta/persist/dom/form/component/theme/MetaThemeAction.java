/*
 * Copies a theme's Key, Default flag, Media, Rule and CSSFile between an element and a MetaTheme.
 * Load and save pair each attribute with the same default: an empty string, or false for Default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.theme;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.theme.MetaTheme;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads a theme: key, default flag, media rule and CSS file.
 */
public class MetaThemeAction extends BaseDomAction<MetaTheme> {

    @Override
    public void load(Document doc, Element elm, MetaTheme meta, int runType) {
        meta.setKey(DomHelper.readAttr(elm, "Key", ""));
        // The boolean default selects the boolean overload of readAttr, so Default loads as a
        // flag, not as text.
        meta.setDefault(DomHelper.readAttr(elm, "Default", false));
        meta.setMedia(DomHelper.readAttr(elm, "Media", ""));
        meta.setRule(DomHelper.readAttr(elm, "Rule", ""));
        meta.setCSSFile(DomHelper.readAttr(elm, "CSSFile", ""));
    }

    /**
     * Save uses the same attributes and defaults as load; keep the two lists matched when adding a
     * field.
     */
    @Override
    public void save(Document doc, Element elm, MetaTheme meta, int runType) {
        DomHelper.writeAttr(elm, "Key", meta.getKey(), "");
        DomHelper.writeAttr(elm, "Default", meta.isDefault(), false);
        DomHelper.writeAttr(elm, "Media", meta.getMedia(), "");
        DomHelper.writeAttr(elm, "Rule", meta.getRule(), "");
        DomHelper.writeAttr(elm, "CSSFile", meta.getCSSFile(), "");
    }
}
