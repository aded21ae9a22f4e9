/*
 * Binds MetaBPMSetting to the DOM persistence layer through BaseDomAction, but both load and save
 * have empty bodies, so the element and the object are left untouched.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaBPMSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBPMSettingAction extends BaseDomAction<MetaBPMSetting> {
	@Override
	public void load(Document document, Element element, MetaBPMSetting meta, int runType) {
	}

	@Override
	public void save(Document document, Element element, MetaBPMSetting meta, int runType) {
	}
}
