/*
 * Defines a form operation such as a button: key, caption, enable and visible expressions with
 * their dependencies, icon and shortcuts. It also holds an action script and an exception-handler
 * script, which are created as children when the loader passes the "Action" or "ExceptionHandler"
 * tags. getChildMetaObjects returns the same two scripts for traversal. clone deep-copies both
 * scripts, while copyFrom shares them by reference and leaves key and refKey as they are.
 * getObjectType reports Operation, one of the two type codes declared here.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairCompositeObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * Operation是单据中按钮的定义，该对象引用到了MetaBaseScript用于描述按钮功能的脚本对象
 *
 */

public class MetaOperation extends KeyPairCompositeObject implements IMetaOperation{

	/**
	 * The two type codes getObjectType can report; this class always returns Operation (0).
	 */
	public static final int Operation = 0;
	public static final int OperationCollection = 1;

	/**
	 * Every string field starts as "" rather than null, so getters return "" until a setter stores
	 * something else.
	 */
	private String key = "";
	private String caption = "";
	private MetaBaseScript action = null;    //按钮的功能脚本
	private MetaBaseScript exceptionHandler = null; //异常处理脚本
	private String enable = ""; //是否使能的表达式
	private String visible = ""; //是否可见的表达式
	private String enableDependency = "";
	private String visibleDependency = "";
	private String refKey = "";
	private String tag = "";
	private String icon = ""; //按钮的图标
	private boolean expand = false;
	private String expandSource = "";
	private boolean managed = false;
    private String shortCuts = "";
    /**
     * Only the deprecated setter changes this flag, and neither clone nor copyFrom carries it
     * over.
     */
    private boolean refKeyInited = false;
	/**
	 * The pre-action script is not listed by getChildMetaObjects, is not created from a tag, and
	 * is not copied by clone or copyFrom.
	 */
	private MetaBaseScript preAction = null;    //按钮的预处理脚本
	private String i18nCaption = ""; //国际化的caption

	public void setRefKey(String key) {
        refKey = key;
    }

    public String getRefKey() {
        return refKey;
    }

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public void setAction(MetaBaseScript action) {
		this.action = action;
	}

	public MetaBaseScript getAction() {
		return action;
	}

	public void setExceptionHandler(MetaBaseScript exceptionHandler) {
		this.exceptionHandler = exceptionHandler;
	}

	public MetaBaseScript getExceptionHandler() {
		return exceptionHandler;
	}

	public void setEnable(String enable) {
		this.enable = enable;
	}

	public String getEnable() {
		return enable;
	}

	public void setVisible(String visible) {
		this.visible = visible;
	}

	public String getVisible() {
		return visible;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

	public void setExpand(boolean expand) {
		this.expand = expand;
	}

	public boolean isExpand() {
		return expand;
	}

	public void setExpandSource(String expandSource) {
		this.expandSource = expandSource;
	}

	public String getExpandSource() {
		return expandSource;
	}

	public void setManaged(boolean managed) {
		this.managed = managed;
	}

	public boolean isManaged() {
		return managed;
	}

    
	public String getShortCuts() {
		return shortCuts;
	}

	public void setShortCuts(String shortCuts) {
		this.shortCuts = shortCuts;
	}
	


	public String getI18nCaption() {
		return i18nCaption;
	}

	public void setI18nCaption(String i18nCaption) {
		this.i18nCaption = i18nCaption;
	}

	@Override
	public String getTagName() {
		return MetaOperation.TAG_NAME;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Passes the action first and then the exception handler, whether or not each one is null.
		this.addAll(list, new Object[]{this.action, this.exceptionHandler});
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Tag names must match exactly, including case. A repeated "Action" tag replaces the
		// script made earlier. Any other tag returns null, so it creates no child.
		if ("Action".equals(tagName)) {
			this.action = new MetaBaseScript("Action");
			resultMetaObject = this.action;
		} else if ("ExceptionHandler".equals(tagName)) {
			this.exceptionHandler = new MetaBaseScript("ExceptionHandler");
			resultMetaObject = this.exceptionHandler;
		}

		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject clone() {
		// Scripts are cloned, so editing the copy's action does not touch this one. Strings are
		// shared, which is harmless because Java strings are immutable.
		MetaOperation newObject = new MetaOperation();
		newObject.setKey(this.getKey());
		newObject.setCaption(this.getCaption());
		newObject.setAction(this.getAction() == null ? null : this.getAction().clone());
		newObject.setExceptionHandler(this.getExceptionHandler() == null ? null : this.getExceptionHandler().clone());
		newObject.setEnable(this.getEnable());
		newObject.setVisible(this.getVisible());
		newObject.setEnableDependency(this.getEnableDependency());
		newObject.setVisibleDependency(this.getVisibleDependency());
		newObject.setRefKey(this.getRefKey());
		newObject.setTag(this.getTag());
		newObject.setIcon(this.getIcon());
		newObject.setExpand(this.isExpand());
		newObject.setExpandSource(this.getExpandSource());
		newObject.setManaged(this.isManaged());
        newObject.setShortCuts(this.getShortCuts());
        newObject.setI18nCaption(this.getI18nCaption());
        
		return newObject;
	}

	/**
	 * Copies every setting except key and refKey, so the target keeps its own identity. The action
	 * and exceptionHandler references are shared, not cloned, so a later change to a script shows
	 * up in both objects.
	 */
	public void copyFrom(MetaOperation src) {
		caption = src.getCaption();
		action = src.getAction();
		exceptionHandler = src.getExceptionHandler();
		enable = src.getEnable();
		visible = src.getVisible();
		enableDependency = src.getEnableDependency();
		visibleDependency = src.getVisibleDependency();
		tag = src.getTag();
		icon = src.getIcon();
		expand = src.isExpand();
		expandSource = src.getExpandSource();
		managed = src.isManaged();
        shortCuts = src.getShortCuts();
        i18nCaption = src.i18nCaption;
	}
	
	public AbstractMetaObject newInstance() {
		return new MetaOperation();
	}

	@Override
	public int getObjectType() {
		return MetaOperation.Operation;
	}

	public static final String TAG_NAME = "Operation";

	@Deprecated
    public void setRefKeyInited(boolean refKeyInited) {
        this.refKeyInited = refKeyInited;
    }

    public boolean isRefKeyInited() {
        return refKeyInited;
    }

	@Override
	public String getEnableDependency() {
		return enableDependency;
	}

	@Override
	public void setEnableDependency(String enableDependency) {
		this.enableDependency = enableDependency;
	}

	@Override
	public String getVisibleDependency() {
		return visibleDependency;
	}
	
	@Override
	public void setVisibleDependency(String visibleDependency) {
		this.visibleDependency = visibleDependency;
	}

	public MetaBaseScript getPreAction() {
		return preAction;
	}

	public void setPreAction(MetaBaseScript preAction) {
		this.preAction = preAction;
	}
}
