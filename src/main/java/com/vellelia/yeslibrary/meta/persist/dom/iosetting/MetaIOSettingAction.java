/*
 * Registers the IO-setting root type with the DOM persistence base. Its load and save hooks are
 * empty, so the root element's own attributes are not transferred here.
 */
package com.vellelia.yeslibrary.meta.persist.dom.iosetting;

import com.vellelia.yeslibrary.meta.iosetting.MetaIOSetting;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaIOSettingAction extends BaseDomAction<MetaIOSetting>{

	@Override
	public void load(Document doc, Element element, MetaIOSetting obj, int runType) {
		
	}

	@Override
	public void save(Document doc, Element element, MetaIOSetting obj, int runType) {
	
	}

}
