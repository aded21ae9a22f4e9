/*
 * Gives the theme collection a DOM action whose load and save leave both the element and the
 * object unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.theme;

import com.vellelia.yeslibrary.meta.form.component.theme.MetaThemeCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The theme collection element has no attributes of its own.
 */
public class MetaThemeCollectionAction extends BaseDomAction<MetaThemeCollection> {

    /**
     * No attributes are read; the element maps no fields of its own.
     */
    @Override
    public void load(Document doc, Element elm, MetaThemeCollection meta, int runType) {
    }

    /**
     * No attributes are written.
     */
    @Override
    public void save(Document doc, Element elm, MetaThemeCollection meta, int runType) {
    }
}
