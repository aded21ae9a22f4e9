/*
 * Gives the security filter a DOM action whose load and save leave both the element and the object
 * unchanged.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path;

import com.vellelia.yeslibrary.meta.path.MetaSecurityFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The SecurityFilter element carries no attributes; its relation paths are children.
 */
public class MetaSecurityFilterAction extends BaseDomAction<MetaSecurityFilter> {

    /**
     * Nothing is read, since the element maps no attributes.
     */
    @Override
    public void load(Document doc, Element meta, MetaSecurityFilter metaObj, int runType) {
    }

    /**
     * Nothing is written.
     */
    @Override
    public void save(Document doc, Element meta, MetaSecurityFilter metaObj, int runType) {
    }
}
