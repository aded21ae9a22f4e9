/*
 * Describes one start entry: a key, an app key, a platform number, and the keys of the start and
 * login forms. It is a leaf with no child elements. clone copies all five values into a new
 * instance.
 */
package com.vellelia.yeslibrary.meta.solution;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * One start entry of the solution: the forms the app whose key is AppKey (or an app with no key) opens at start and for login.
 */
public class MetaStartItem extends KeyPairMetaObject {

	public static final String TAG_NAME = "StartItem";

	private String key = "";
	private String appKey = "";
	/**
	 * Starts at 0. If this value is given to MetaUtil.isSupportAndroid, which tests it as a bit
	 * mask, 0 yields false because 0 & PlatformType.Android is 0.
	 */
	private int platform = 0;
	/**
	 * The start form is stored as a key string and is not resolved to a form here.
	 */
	private String startForm = "";
	private String loginForm = "";

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		return null;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getStartForm() {
		return startForm;
	}

	public void setStartForm(String startForm) {
		this.startForm = startForm;
	}

	public String getLoginForm() {
		return loginForm;
	}

	public void setLoginForm(String loginForm) {
		this.loginForm = loginForm;
	}

	/**
	 * Every field is a string or an int, so copying the values gives a clone that shares no
	 * mutable state with the original.
	 */
	@Override
	public MetaStartItem clone() {
		MetaStartItem newObject = new MetaStartItem();
		newObject.setKey(key);
		newObject.setAppKey(appKey);
		newObject.setPlatform(platform);
		newObject.setStartForm(startForm);
		newObject.setLoginForm(loginForm);
		return newObject;
	}

	@Override
	public MetaStartItem newInstance() {
		return new MetaStartItem();
	}
}
