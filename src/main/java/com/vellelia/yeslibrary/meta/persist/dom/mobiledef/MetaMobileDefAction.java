/*
 * Maps the mobile definition root element's attributes onto MetaMobileDef and back. Most
 * attributes go through readAttr and writeAttr with a fixed default. DisableKeyboard,
 * ServerVersion, FullscreenType and StatusBarColor are instead read with a null default and
 * applied to the object only when the read gives a usable value, so the object's current values
 * otherwise remain. On save, DisableKeyboard, FullscreenType and StatusBarColor are written only
 * when non-null. FullscreenType is converted between its text form and an Integer code through
 * FullscreenType.parse and FullscreenType.toString.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.FullscreenType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaMobileDef;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaMobileDefAction extends BaseDomAction<MetaMobileDef> {

	@Override
	public void load(Document doc, Element element, MetaMobileDef obj, int runType) {
		obj.setCss(DomHelper.readAttr(element, "CSS", ""));
		obj.setHasNavigationBar(DomHelper.readAttr(element, "HasNavigationBar", ""));
		// SysLanguage is read as a boolean with a default of true, and save pairs it with the same
		// true default.
		obj.setSysLanguage(DomHelper.readAttr(element, "SysLanguage", true));
		obj.setVersionPath(DomHelper.readAttr(element, "VersionPath", ""));
		// PassErrorCount uses a default of 0 and the next line's PassEnableTime a default of 60,
		// the same numbers passed to writeAttr in save.
		obj.setPassErrorCount(DomHelper.readAttr(element, "PassErrorCount",0));
		obj.setPassEnableTime(DomHelper.readAttr(element, "PassEnableTime", 60));
		String disableKeyboard = DomHelper.readAttr(element, "DisableKeyboard", null);
		// The keyboard setting is left alone when the attribute read is null. Otherwise
		// Boolean.parseBoolean gives true only for "true" in any letter case, so values such as
		// "yes" or "1" become false.
		if (disableKeyboard != null) {
			obj.setDisableKeyboard(Boolean.parseBoolean(disableKeyboard));
		}
		String serverVersion= DomHelper.readAttr(element, "ServerVersion", null);
		// TextUtils.isEmpty is true for both null and "", so an empty ServerVersion attribute
		// keeps the object's existing server version instead of blanking it.
		if(!TextUtils.isEmpty(serverVersion)) {
			obj.setServerVersion(serverVersion);
		}
		obj.setRequiredIcon(DomHelper.readAttr(element, "RequiredIcon", ""));
		obj.setCheckRulePassIcon(DomHelper.readAttr(element, "CheckRulePassIcon", ""));
		obj.setCheckRuleErrorIcon(DomHelper.readAttr(element, "CheckRuleErrorIcon", ""));
		String fullscreenType= DomHelper.readAttr(element, "FullscreenType", null);
		// FullscreenType.parse turns the attribute text into the object's fullscreen code, and
		// skipping null leaves the current code in place.
		if(fullscreenType != null) {
			obj.setFullscreenType(FullscreenType.parse(fullscreenType));
		}
		String statusBarColor = DomHelper.readAttr(element, "StatusBarColor", null);
		if(statusBarColor != null) {
			obj.setStatusBarColor(statusBarColor);
		}
	}

	@Override
	public void save(Document doc, Element element, MetaMobileDef obj, int runType) {
		DomHelper.writeAttr(element, "CSS", obj.getCss(), "");
		DomHelper.writeAttr(element, "HasNavigationBar", obj.getHasNavigationBar(), "");
		DomHelper.writeAttr(element, "SysLanguage", obj.isSysLanguage(), true);
		DomHelper.writeAttr(element, "VersionPath", obj.getVersionPath(), "");
		DomHelper.writeAttr(element, "PassErrorCount", obj.getPassErrorCount(),0);
		DomHelper.writeAttr(element, "PassEnableTime", obj.getPassEnableTime(), 60);
		// The getter returns a Boolean that may be null; in that case no DisableKeyboard attribute
		// is written, mirroring the null check in load.
		Boolean disableKeyboard = obj.isDisableKeyboard();
		if (disableKeyboard != null) {
			DomHelper.writeAttr(element, "DisableKeyboard", disableKeyboard.toString(), "");
		}
		// ServerVersion is written unconditionally, unlike load, which ignores an empty value.
		DomHelper.writeAttr(element, "ServerVersion", obj.getServerVersion(), "");
		DomHelper.writeAttr(element, "RequiredIcon", obj.getRequiredIcon(), "");
		DomHelper.writeAttr(element, "CheckRulePassIcon", obj.getCheckRulePassIcon(), "");
		DomHelper.writeAttr(element, "CheckRuleErrorIcon", obj.getCheckRuleErrorIcon(), "");
		// FullscreenType.toString converts the Integer code back into the text form that parse
		// reads in load.
		Integer fullscreenType = obj.getFullscreenType();
		if (fullscreenType != null) {
			DomHelper.writeAttr(element, "FullscreenType", FullscreenType.toString(fullscreenType), "");
		}
		String statusBarColor = obj.getStatusBarColor();
		if (statusBarColor != null) {
			DomHelper.writeAttr(element, "StatusBarColor", statusBarColor, "");
		}
	}
}
