/*
 * Gives MetaAuthServices an action whose load and save are both empty, so no attribute of the
 * element is read into the object or written from it.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaAuthServices;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAuthServicesAction extends BaseDomAction<MetaAuthServices> {

	@Override
	public void load(Document oDocument, Element oElement, MetaAuthServices obj, int runType) {
	}

	@Override
	public void save(Document oDocument, Element oElement, MetaAuthServices obj, int runType) {

	}

}
