/*
 * Gives MetaExtend a DOM action whose load and save both do nothing, so no attribute of the
 * element reaches the object or is written back.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaExtend;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaExtendAction extends BaseDomAction<MetaExtend> {

    @Override
    public void load(Document doc, Element node, MetaExtend o, int runType) {
    }

    @Override
    public void save(Document doc, Element node, MetaExtend o, int runType) {
    }
}
