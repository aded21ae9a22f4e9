/*
 * Session settings under the Session tag: a timeout, a lock switch, a login limit, session
 * parameter options and a guest authentication provider name. It has no child objects. clone
 * builds a new session and copies each of the eight fields one by one, so any new field must also
 * be copied there.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * @模块: 会话
 * @文件: MetaSession.java
 */
public class MetaSession extends AbstractMetaObject {
	/**
	 * 3600 until set; this class applies no unit or range check.
	 */
	private int timeout = 3600;
	private boolean enableLock = false;
	/**
	 * Defaults to -1; the class stores any int without checking it.
	 */
	private int maxLoginCount = -1;
	private String sessionParaKey = "";
	private boolean sessionParaAsCluster = false;
	private String sessionParaItemsProvider = "";
	/**
	 * Capitalised unlike the other fields. Its accessors are getSessionParaProcess and
	 * setSessionParaProcess, so the field's spelling does not show in them.
	 */
	private String SessionParaProcess = "";
	private String guestAuthenticateProvider = "";

	public static final String TAG_NAME = "Session";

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

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public int getTimeout() {
		return this.timeout;
	}

	public void setEnableLock(boolean enableLock) {
		this.enableLock = enableLock;
	}

	public boolean isEnableLock() {
		return this.enableLock;
	}

	public void setMaxLoginCount(int maxLoginCount) {
		this.maxLoginCount = maxLoginCount;
	}

	public int getMaxLoginCount() {
		return this.maxLoginCount;
	}

	public void setSessionParaKey(String sessionParaKey) {
		this.sessionParaKey = sessionParaKey;
	}

	public String getSessionParaKey() {
		return sessionParaKey;
	}

	public void setSessionParaAsCluster(boolean sessionParaAsCluster) {
		this.sessionParaAsCluster = sessionParaAsCluster;
	}

	public boolean isSessionParaAsCluster() {
		return sessionParaAsCluster;
	}

	public void setSessionParaItemsProvider(String sessionParaItemsProvider) {
		this.sessionParaItemsProvider = sessionParaItemsProvider;
	}

	public String getSessionParaItemsProvider() {
		return sessionParaItemsProvider;
	}

	public String getSessionParaProcess() {
		return SessionParaProcess;
	}

	public void setSessionParaProcess(String sessionParaProcess) {
		SessionParaProcess = sessionParaProcess;
	}

	@Override
	public AbstractMetaObject clone() {
		// Built with new rather than newInstance, so a subclass that inherits this clone gets a
		// plain MetaSession.
		MetaSession newObject = new MetaSession();
		newObject.setTimeout(this.timeout);
		newObject.setEnableLock(this.enableLock);
		newObject.setMaxLoginCount(this.maxLoginCount);
		newObject.setSessionParaKey(this.sessionParaKey);
		newObject.setSessionParaItemsProvider(this.sessionParaItemsProvider);
		newObject.setSessionParaAsCluster(this.sessionParaAsCluster);
		newObject.setSessionParaProcess(this.SessionParaProcess);
		newObject.setGuestAuthenticateProvider(this.guestAuthenticateProvider);
		return newObject;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return new MetaSession();
	}

	public String getGuestAuthenticateProvider() {
		return guestAuthenticateProvider;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in
	 * guestAuthenticateProvider.
	 */
	public void setGuestAuthenticateProvider(String loginCheckProvider) {
		this.guestAuthenticateProvider = loginCheckProvider;
	}
}
