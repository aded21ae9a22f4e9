/*
 * Login settings under the Login tag, carrying one string for normal app login and no child
 * objects; clone copies that string onto an object made by newInstance.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: 登录设置
 * @文件: MetaLoginSetting.java
 */
public class MetaLoginSetting extends AbstractMetaObject {

	/**
	 * Empty by default, and null only if a caller sets it to null.
	 */
	private String normalAppLogin = "";

	public static final String TAG_NAME = "Login";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName,
													Object flag, int runType) throws MetaException {
		return null;
	}

	public void setNormalAppLogin(String normalAppLogin) {
		this.normalAppLogin = normalAppLogin;
	}

	public String getNormalAppLogin() {
		return normalAppLogin;
	}

	@Override
	public AbstractMetaObject clone() {
		// Going through newInstance means a subclass that overrides newInstance gets a copy of its
		// own type, as long as that type still extends this class; otherwise the cast fails.
		MetaLoginSetting newObject = (MetaLoginSetting) this.newInstance();
		newObject.setNormalAppLogin(this.normalAppLogin);
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaLoginSetting();
	}
}
