/*
 * Round-trips the NormalAppLogin attribute of the login setting as a string with an empty default;
 * load and save use the same name and default, so a change to one must be made in the other.
 */
package com.vellelia.yeslibrary.meta.persist.dom.setting;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.setting.MetaLoginSetting;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaLoginSettingAction extends BaseDomAction<MetaLoginSetting> {

	@Override
	public void load(Document doc, Element node, MetaLoginSetting o, int runType) {
		o.setNormalAppLogin(DomHelper.readAttr(node, "NormalAppLogin", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaLoginSetting o, int runType) {
		DomHelper.writeAttr(node, "NormalAppLogin", o.getNormalAppLogin(), "");
	}
}
