/*
 * Gives the custom condition parameter type a DOM action that maps no attributes: load leaves the
 * object unchanged and save adds nothing to the element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.common;

import com.vellelia.yeslibrary.meta.common.MetaCustomConditionPara;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCustomConditionParaAction extends BaseDomAction<MetaCustomConditionPara> {

    @Override
    public void load(Document doc, Element node, MetaCustomConditionPara o, int runType) {
    }

    @Override
    public void save(Document doc, Element node, MetaCustomConditionPara o, int runType) {
    }
}
