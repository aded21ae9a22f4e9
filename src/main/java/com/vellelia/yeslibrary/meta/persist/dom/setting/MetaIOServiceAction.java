/*
 * Supplies MetaIOService with an action whose load and save are both empty, so none of the IO
 * service element's attributes are read into the object or written from it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaIOService;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIOServiceAction extends BaseDomAction<MetaIOService> {

	@Override
	public void load(Document oDocument, Element oElement, MetaIOService obj, int runType) {
		
	}

	@Override
	public void save(Document oDocument, Element oElement, MetaIOService obj, int runType) {
		
	}
}
