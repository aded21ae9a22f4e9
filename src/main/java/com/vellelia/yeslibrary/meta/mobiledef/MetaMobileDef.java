/*
 * Holds the mobile-wide definition read from a MobileDef node. It keeps style and navigation
 * strings, password-attempt settings, validation icons and fullscreen and status-bar options. It
 * also owns child definitions: navigation bar, event definitions, background tasks, vibration,
 * sound, animations and encryption. createChildMetaObject builds and stores the child that matches
 * a node name, and doPostProcess then checks the navigation bar and post-processes each present
 * child in a fixed order. getChildMetaObjects exposes those children, and clone produces a copy
 * whose child objects are cloned rather than shared.
 */
package com.vellelia.yeslibrary.meta.mobiledef;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.anim.MetaAnimCollection;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.form.MetaNavigationBar;
import com.vellelia.yeslibrary.meta.mobiledef.encrypt.MetaEncryptSetting;

import java.util.LinkedList;

public class MetaMobileDef extends AbstractMetaObject  {

	public static final int SOLUTION_MOBILEDEF = 100;
	
	public static final int PROJECT_MOBILEDEF = 200;
	
	/**
	 * Defaults to an empty string rather than null, so getCss returns "" unless a value is set.
	 */
	private String css = "";
	/**
	 * Held as a string, not a boolean; it starts empty and clone copies it as-is.
	 */
	private String hasNavigationBar = "";	
	/**
	 * createChildMetaObject replaces this on a NavigationBar node, and doPostProcess rejects it if
	 * it holds any entries.
	 */
	private MetaNavigationBar navigationBar = null;
	/**
	 * createChildMetaObject fills this on an EventDefCollection node, and also creates an empty
	 * one after any child node if none exists yet.
	 */
	private MetaEventDefCollection eventDefCollection = null;
	
	//背景任务集合
	private MetaBackgroundTaskCollection backgroundTaskCollection = null;
	
	//震动设置
	private MetaVibratorDef vibratorDef = null;	
		
	//声音设置
	private MetaSoundPool soundPool = null;	
	
	/**
	 * No child node sets this; it is only set through setVersionPath and carried over by clone.
	 */
	private String versionPath;
	
	//是否生效系统语言
	private boolean sysLanguage = true;
	
	//错误登陆次数
	private int passErrorCount = 0;
	
	//失效的时间
	private int passEnableTime = 60;
	
	private MetaAnimCollection animCollection = null;
	
	//能否禁用键盘
	private Boolean disableKeyboard;
	
	//服务器版本号
	private String serverVersion;
	
	//必填，验证通过，验证未通过的三个图标
	private String requiredIcon = null;
	private String checkRulePassIcon = null;
	private String checkRuleErrorIcon = null;
	
	//全屏类型
	@Nullable
	private Integer fullscreenType;
	
	//状态栏颜色
	@Nullable
	private String statusBarColor;

	/**
	 * Filled from an Encrypt node; like the other child objects, clone gives the copy its own
	 * cloned instance.
	 */
	private MetaEncryptSetting encryptSetting;

	public MetaAnimCollection getAnimCollection() {
		return animCollection;
	}

	public void setAnimCollection(MetaAnimCollection animCollection) {
		this.animCollection = animCollection;
	}

	public int getPassErrorCount() {
		return passErrorCount;
	}

	public void setPassErrorCount(int passErrorCount) {
		this.passErrorCount = passErrorCount;
	}

	public int getPassEnableTime() {
		return passEnableTime;
	}

	public void setPassEnableTime(int passEnableTime) {
		this.passEnableTime = passEnableTime;
	}

	public String getCss() {
		return css;
	}

	public void setCss(String css) {
		this.css = css;
	}

	public String getHasNavigationBar() {
		return hasNavigationBar;
	}

	public void setHasNavigationBar(String hasNavigationBar) {
		this.hasNavigationBar = hasNavigationBar;
	}

	public MetaNavigationBar getNavigationBar() {
		return navigationBar;
	}

	public void setNavigationBar(MetaNavigationBar navigationBar) {
		this.navigationBar = navigationBar;
	}

	public MetaEventDefCollection getEventDefCollection() {
		return eventDefCollection;
	}

	public void setEventDefCollection(MetaEventDefCollection eventDefCollection) {
		this.eventDefCollection = eventDefCollection;
	}

	public MetaBackgroundTaskCollection getBackgroundTaskCollection() {
		return backgroundTaskCollection;
	}

	public void setBackgroundTaskCollection(MetaBackgroundTaskCollection backgroundTaskCollection) {
		this.backgroundTaskCollection = backgroundTaskCollection;
	}

	public MetaVibratorDef getVibratorDef() {
		return vibratorDef;
	}

	public void setVibratorDef(MetaVibratorDef vibratorDef) {
		this.vibratorDef = vibratorDef;
	}

	public MetaSoundPool getSoundPool() {
		return soundPool;
	}

	public void setSoundPool(MetaSoundPool soundPool) {
		this.soundPool = soundPool;
	}

	public boolean isSysLanguage() {
		return sysLanguage;
	}

	public void setSysLanguage(boolean sysLanguage) {
		this.sysLanguage = sysLanguage;
	}

	/**
	 * Returns the boxed value, so it may be null, and unboxing it into a boolean without a check
	 * throws NullPointerException.
	 */
	public Boolean isDisableKeyboard() {
		return disableKeyboard;
	}

	public void setDisableKeyboard(Boolean disableKeyboard) {
		this.disableKeyboard = disableKeyboard;
	}

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public String getRequiredIcon() {
		return requiredIcon;
	}

	public void setRequiredIcon(String requiredIcon) {
		this.requiredIcon = requiredIcon;
	}

	public String getCheckRulePassIcon() {
		return checkRulePassIcon;
	}

	public void setCheckRulePassIcon(String checkRulePassIcon) {
		this.checkRulePassIcon = checkRulePassIcon;
	}

	public String getCheckRuleErrorIcon() {
		return checkRuleErrorIcon;
	}

	public void setCheckRuleErrorIcon(String checkRuleErrorIcon) {
		this.checkRuleErrorIcon = checkRuleErrorIcon;
	}

	@Nullable
	public Integer getFullscreenType() {
		return fullscreenType;
	}

	public void setFullscreenType(@Nullable Integer fullscreenType) {
		this.fullscreenType = fullscreenType;
	}

	@Nullable
	public String getStatusBarColor() {
		return statusBarColor;
	}

	public void setStatusBarColor(@Nullable String statusBarColor) {
		this.statusBarColor = statusBarColor;
	}

	public void setEncryptSetting(MetaEncryptSetting encryptSetting) {
		this.encryptSetting = encryptSetting;
	}

	public MetaEncryptSetting getEncryptSetting() {
		return this.encryptSetting;
	}
	
	@Override
	public void getChildMetaObjects(LinkedList<Object> childMetaObjects) {
		// Passes all seven child objects in one fixed order; any of them may still be null if its
		// node never appeared.
		this.addAll(childMetaObjects, new Object[]{navigationBar, eventDefCollection, backgroundTaskCollection, vibratorDef, soundPool, animCollection, encryptSetting});
	}

	public static final String TAG_NAME = "MobileDef";

	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Matches the node name case-insensitively against the known child tags, creates a fresh
	 * child, stores it in the matching field (replacing any earlier one) and returns it. An
	 * unknown name returns null and stores nothing, so "navigationbar" yields a new
	 * MetaNavigationBar while "Foo" yields null.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String nodeName, Object flag,
			int runType) throws MetaException {
		AbstractMetaObject ret = null;
		if ("NavigationBar".equalsIgnoreCase(nodeName)) {
			this.navigationBar = new MetaNavigationBar();
			ret = this.navigationBar;
		} else if ("EventDefCollection".equalsIgnoreCase(nodeName)) {
			this.eventDefCollection = new MetaEventDefCollection();
			ret = this.eventDefCollection;
		} else if ("BackgroundTaskCollection".equalsIgnoreCase(nodeName)) {
			this.backgroundTaskCollection = new MetaBackgroundTaskCollection();
			ret = this.backgroundTaskCollection;
		} else if (MetaVibratorDef.TAG_NAME.equalsIgnoreCase(nodeName)) {
			this.vibratorDef = new MetaVibratorDef();
			ret = this.vibratorDef;
		} else if (MetaSoundPool.TAG_NAME.equalsIgnoreCase(nodeName)) {
			this.soundPool = new MetaSoundPool();
			ret = this.soundPool;
		} else if ("AnimCollection".equalsIgnoreCase(nodeName)) {
			this.animCollection = new MetaAnimCollection();
			ret = this.animCollection;
		} else if ("Encrypt".equalsIgnoreCase(nodeName)) {
			this.encryptSetting = new MetaEncryptSetting();
			ret = this.encryptSetting;
		}
		// Runs on every call, matched or not, so after the first child node an event collection
		// always exists; a later EventDefCollection node still replaces it with a new one.
		if (this.eventDefCollection == null) {
			this.eventDefCollection = new MetaEventDefCollection();
		}
		return ret;
	}

	/**
	 * Works through the children in a fixed order: navigation bar, event definitions, background
	 * tasks, vibration, sound, animations, encryption, then event definitions again. Each null
	 * child is skipped.
	 */
	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		if (this.navigationBar != null) {
			// A navigation bar declared under MobileDef must be empty. One entry is enough to
			// throw CAN_NOT_DECLARE_COMPONENT, and because this check comes first, no child has
			// been post-processed at that point.
			if (this.navigationBar.size() > 0 ) {
				throw new MetaException(MetaException.CAN_NOT_DECLARE_COMPONENT, new ErrorInfo(R.string.CanNotDeclareComponent, "MobileDef"));
			}
			this.navigationBar.doPostProcess(flag, callback);
		}
		if (this.eventDefCollection != null) {
			this.eventDefCollection.doPostProcess(flag, callback);
		}
		if (this.backgroundTaskCollection != null) {
			this.backgroundTaskCollection.doPostProcess(flag, callback);
		}
		if (this.vibratorDef != null) {
			this.vibratorDef.doPostProcess(flag, callback);
		}
		if (this.soundPool != null) {
			this.soundPool.doPostProcess(flag, callback);
		}
		if (this.animCollection != null) {
			this.animCollection.doPostProcess(flag, callback);;
		}
		if (this.encryptSetting != null) {
			this.encryptSetting.doPostProcess(flag, callback);
		}
		if (this.eventDefCollection != null) {
			// TODO 为什么重复执行
			this.eventDefCollection.doPostProcess(flag, callback);
		}
	}

	/**
	 * Builds a new instance field by field. Child objects are cloned when present, strings and
	 * boxed values are assigned by reference, and null fields stay null in the copy.
	 */
	public AbstractMetaObject clone() {
		MetaMobileDef meta = new MetaMobileDef();
		meta.setCss(this.css);
		meta.setHasNavigationBar(this.hasNavigationBar);
		meta.setNavigationBar(this.navigationBar==null?null:this.navigationBar.clone());
		// These casts rely on each child's clone returning its own type; any other type would
		// throw ClassCastException here.
		meta.setEventDefCollection(this.eventDefCollection==null?null:(MetaEventDefCollection) this.eventDefCollection.clone());
		meta.setBackgroundTaskCollection(this.backgroundTaskCollection==null?null:(MetaBackgroundTaskCollection)this.backgroundTaskCollection.clone());
		meta.setVibratorDef(this.vibratorDef==null?null:(MetaVibratorDef)this.vibratorDef.clone());
		meta.setSoundPool(this.soundPool==null?null:(MetaSoundPool)this.soundPool.clone());
		meta.setVersionPath(this.versionPath);
		meta.setSysLanguage(this.sysLanguage);
		meta.setPassErrorCount(this.passErrorCount);
		meta.setPassEnableTime(this.passEnableTime);
		meta.setAnimCollection(this.animCollection==null?null:this.animCollection.clone());
		meta.setDisableKeyboard(this.disableKeyboard);
		meta.setServerVersion(this.serverVersion);
		meta.setRequiredIcon(this.requiredIcon);
		meta.setCheckRulePassIcon(this.checkRulePassIcon);
		meta.setCheckRuleErrorIcon(this.checkRuleErrorIcon);
		meta.setFullscreenType(this.fullscreenType);
		meta.setStatusBarColor(statusBarColor);
		meta.setEncryptSetting(encryptSetting != null ? encryptSetting.clone() : null);
		return meta;
	}

	public String getVersionPath() {
		return versionPath;
	}

	public void setVersionPath(String versionPath) {
		this.versionPath = versionPath;
	}

	/**
	 * Returns a blank instance with the field defaults, whereas clone copies this object's state.
	 */
	@Override
	public AbstractMetaObject newInstance() {
		return new MetaMobileDef();
	}

}
