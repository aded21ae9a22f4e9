/*
 * Registers MetaI18n with the DOM persistence layer through BaseDomAction, but both load and save
 * are empty, so neither the XML element nor the meta object is changed by either call.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.i18n;

import com.vellelia.yeslibrary.meta.form.component.i18n.MetaI18n;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaI18nAction extends BaseDomAction<MetaI18n> {

	@Override
	public void load(Document document, Element element, MetaI18n meta, int runType) {

	}

	@Override
	public void save(Document document, Element element, MetaI18n meta, int runType) {

	}

}
