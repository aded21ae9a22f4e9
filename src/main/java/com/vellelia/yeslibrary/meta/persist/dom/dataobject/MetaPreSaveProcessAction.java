/*
 * Binds pre-save process objects to their elements without transferring any attributes, so load
 * and save change neither side.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.meta.dataobject.MetaPreSaveProcess;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPreSaveProcessAction extends BaseDomAction<MetaPreSaveProcess> {

    /**
     * Document and runType are both ignored here, and nothing is read from the element.
     */
    @Override
    public void load(Document doc, Element ele, MetaPreSaveProcess obj, int runType) {

    }

    @Override
    public void save(Document doc, Element ele, MetaPreSaveProcess obj, int runType) {

    }
}
