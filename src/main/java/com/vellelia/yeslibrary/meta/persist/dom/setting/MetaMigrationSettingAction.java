/*
 * DOM action for MetaMigrationSetting whose load and save read and write nothing, so the element
 * and the object are left as they were.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaMigrationSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMigrationSettingAction extends BaseDomAction<MetaMigrationSetting> {

	@Override
	public void load(Document doc, Element node, MetaMigrationSetting o, int runType) {
	}

	@Override
	public void save(Document doc, Element node, MetaMigrationSetting o, int runType) {
	}
}
