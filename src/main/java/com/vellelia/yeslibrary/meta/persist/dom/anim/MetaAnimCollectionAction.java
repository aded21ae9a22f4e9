/*
 * DOM action for an animation collection. Its load and save are both empty, so this action reads
 * and writes no attribute of the collection element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim;

import com.vellelia.yeslibrary.meta.anim.MetaAnimCollection;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAnimCollectionAction extends BaseDomAction<MetaAnimCollection> {

    @Override
    public void load(Document document, Element element, MetaAnimCollection meta, int runType) {

    }

    @Override
    public void save(Document document, Element element, MetaAnimCollection meta, int runType) {

    }
}
