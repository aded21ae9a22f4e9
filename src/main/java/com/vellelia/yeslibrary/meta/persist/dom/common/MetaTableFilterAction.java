/*
 * Maps no attributes for a table filter: both load and save are empty, so the element's attributes
 * are neither read into nor written from the filter object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.dataobject.MetaTableFilter;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableFilterAction extends BaseDomAction<MetaTableFilter> {

    @Override
    public void load(Document doc, Element node, MetaTableFilter o, int runType) {
    }

    @Override
    public void save(Document doc, Element node, MetaTableFilter o, int runType) {
    }
}
