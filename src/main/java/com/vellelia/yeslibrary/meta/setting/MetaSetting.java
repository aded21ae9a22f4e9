/*
 * Holds the parsed "Setting" element of a metadata tree. While parsing, createChildMetaObject is
 * called once per child tag. For a known tag it builds a new typed object, stores it in the
 * matching field and returns it so the caller can fill it. Any other tag becomes a
 * MetaSimpleSetting kept under its tag name. getChildMetaObjects then lists whatever was stored,
 * in a fixed order, and the getters hand the parts to the rest of the program. Each typed field
 * stays null until its tag is met or its setter is called.
 */
package com.vellelia.yeslibrary.meta.setting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;

public class MetaSetting extends AbstractMetaObject {
	private MetaAttachmentService attachmentService = null;
	private MetaDTS dts = null;
	private MetaIOService IOService = null;
	private MetaSession session = null;
	private MetaCluster cluster = null;
	private MetaEntrySetting entry = null;
	/**
	 * Parsing never sets this flag; only setDbCluster changes it from its default of false.
	 */
	private boolean dbCluster = false; // 是否数据库聚集
	private MetaBPMSetting BPMSetting = null;
	private MetaLoginSetting login = null;
	private MetaMigrationSetting migrationSetting = null;

	/**
	 * Built in the constructor so getSimpleSetting and the fallback branch of
	 * createChildMetaObject never meet a null map. A repeated tag name overwrites the earlier
	 * entry.
	 */
	private HashMap<String, MetaSimpleSetting> simpleSettings = null;
	private MetaAuthServices authServices = null;

	public static final String TAG_NAME = "Setting";

	public MetaSetting() {
		simpleSettings = new HashMap<String, MetaSimpleSetting>();
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Each typed field is added even when it is null, so the list can hold null entries for
		// tags the source never contained.
		list.add(this.attachmentService);
		list.add(this.dts);
		list.add(this.IOService);
		list.add(this.session);
		list.add(this.cluster);
		list.add(this.entry);
		list.add(BPMSetting);
		list.add(this.login);
		list.add(this.migrationSetting);
		
		// Simple settings go in after the nine typed children and before authServices, in HashMap
		// iteration order, which is not the order the tags were read.
		Iterator<Map.Entry<String, MetaSimpleSetting>> it = this.simpleSettings
				.entrySet().iterator();
		// This local shadows the entry field; the field itself was already added above.
		Map.Entry<String, MetaSimpleSetting> entry = null;
		while (it.hasNext()) {
			entry = it.next();
			MetaSimpleSetting simpleSetting = entry.getValue();
			list.add(simpleSetting);
		}
		list.add(this.authServices);
	}

	public void setAttachmentService(MetaAttachmentService attachmentService) {
		this.attachmentService = attachmentService;
	}

	public MetaAttachmentService getAttachmentService() {
		return attachmentService;
	}

	public MetaDTS getDts() {
		return dts;
	}

	public void setDts(MetaDTS dts) {
		this.dts = dts;
	}

	public MetaIOService getIOService() {
		return IOService;
	}

	public void setIOService(MetaIOService iOService) {
		IOService = iOService;
	}

	public void setSession(MetaSession session) {
		this.session = session;
	}

	public MetaSession getSession() {
		return session;
	}

	public void setCluster(MetaCluster cluster) {
		this.cluster = cluster;
	}

	public MetaCluster getCluster() {
		return cluster;
	}

	public void setEntry(MetaEntrySetting entry) {
		this.entry = entry;
	}

	public MetaEntrySetting getEntry() {
		return entry;
	}

	public boolean isDbCluster() {
		return dbCluster;
	}

	public void setDbCluster(boolean dbCluster) {
		this.dbCluster = dbCluster;
	}

	public MetaBPMSetting getBPMSetting() {
		return BPMSetting;
	}

	public void setBPMSetting(MetaBPMSetting bPMSetting) {
		BPMSetting = bPMSetting;
	}

	public void setLogin(MetaLoginSetting login) {
		this.login = login;
	}

	public MetaLoginSetting getLogin() {
		return login;
	}

	public MetaMigrationSetting getMigrationSetting() {
		return migrationSetting;
	}

	public void setMigrationSetting(MetaMigrationSetting migrationSetting) {
		this.migrationSetting = migrationSetting;
	}

	/**
	 * The key is the exact, case-sensitive tag name used at parse time; returns null when no such
	 * tag was parsed.
	 */
	public MetaSimpleSetting getSimpleSetting(String key) {
		return simpleSettings.get(key);
	}

	public void setAuthServices(MetaAuthServices authServices) {
		this.authServices = authServices;
	}

	public MetaAuthServices getAuthServices() {
		return authServices;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	/**
	 * Tag names are compared case-sensitively, so a tag written "session" is not matched here and
	 * falls through to the simple-setting branch.
	 */
	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc,
			Object node, String tagName, Object flag, int runType)
			throws MetaException {
		AbstractMetaObject resultMetaObject = null;

		// Each matching tag replaces any object already stored, so a second "Session" tag drops
		// the first one and only the last survives.
		if ("AttachmentService".equals(tagName)) {
			this.attachmentService = new MetaAttachmentService();
			resultMetaObject = this.attachmentService;
		} else if ("DTS".equals(tagName)) {
			this.dts = new MetaDTS();
			resultMetaObject = this.dts;
		} else if ("IOService".equals(tagName)) {
			this.IOService = new MetaIOService();
			resultMetaObject = IOService;
		} else if ("Session".equals(tagName)) {
			this.session = new MetaSession();
			resultMetaObject = this.session;
		} else if ("Cluster".equals(tagName)) {
			this.cluster = new MetaCluster();
			resultMetaObject = this.cluster;
		} else if ("Entry".equals(tagName)) {
			this.entry = new MetaEntrySetting();
			resultMetaObject = this.entry;
		} else if ("BPMSetting".equals(tagName)) {
			this.BPMSetting = new MetaBPMSetting();
			resultMetaObject = BPMSetting;
		} else if ("Login".equals(tagName)) {
			this.login = new MetaLoginSetting();
			resultMetaObject = login;
		} else if ("MigrationSetting".equals(tagName)) {
			this.migrationSetting = new MetaMigrationSetting();
			resultMetaObject = migrationSetting;
		} else if ("AuthServices".equals(tagName)) {
			this.authServices = new MetaAuthServices();
			resultMetaObject = authServices;
		} else {
			// Fallback for every unrecognised tag: for example a tag "Foo" yields new
			// MetaSimpleSetting("Foo"), stored under "Foo" and returned for the caller to fill.
			MetaSimpleSetting simpleSetting = new MetaSimpleSetting(tagName);
			this.simpleSettings.put(tagName, simpleSetting);
			resultMetaObject = simpleSetting;
		}

		return resultMetaObject;
	}

	@Override
	public AbstractMetaObject clone() {
		return null;
	}

	@Override
	public AbstractMetaObject newInstance() {
		return null;
	}

}
