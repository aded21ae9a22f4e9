/*
 * Holds empty load and save methods for MetaCustomData, so this class copies nothing between
 * element and object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaCustomData;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomDataAction extends BaseDomAction<MetaCustomData> {

    @Override
    public void load(Document doc, Element elm, MetaCustomData meta, int runType) {

    }

    @Override
    public void save(Document doc, Element elm, MetaCustomData meta, int runType) {

    }

}
