/*
 * Root "Solution" object of the metadata tree. createChildMetaObject turns each child tag into the
 * matching collection, keeps it in a field and returns it for the caller to fill. The project
 * collection is an exception: it exists from construction and is reused. Besides the getters and
 * setters, the solution resolves the Android start entry. getStartItem reads the running app's key
 * through DefaultApplication and picks the first matching item from the start-item collection, and
 * getStartForm and getLoginForm both rely on it. Fields other than the project collection stay
 * null until their tag is parsed or their setter is called.
 */
package com.vellelia.yeslibrary.meta.solution;

import android.content.Context;
import android.text.TextUtils;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.meta.app.MetaApps;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.calendar.MetaWorkingCalendarCollection;
import com.vellelia.yeslibrary.meta.common.MetaInplaceToolbarCollection;
import com.vellelia.yeslibrary.meta.common.MetaMidProcessFlowCollection;
import com.vellelia.yeslibrary.meta.intf.IMetaSolution;
import com.vellelia.yeslibrary.meta.strings.MetaStringTable;
import com.vellelia.yeslibrary.meta.util.MetaUtil;

import java.util.LinkedList;

public class MetaSolution extends AbstractMetaObject implements IMetaSolution {
    private String key = "";
    private String caption = "";
    private String dataPath = "";
    /**
     * Defaults to 10 until setSecurityLevel is called; parsing here never changes it.
     */
    private int securityLevel = 10; // 安全级别
    /**
     * Multi-language support is off by default; only setEnableMultiLang turns it on.
     */
    private boolean enableMultiLang = false; // 是否激活多语功能
    /**
     * Default language code is "zh-CN" (Chinese) unless setDefaultLang replaces it.
     */
    private String defaultLang = "zh-CN"; // 默认语言为中文
    /**
     * Language text used for testing; it starts as an empty string.
     */
    private String testLang = ""; // 测试用的语言文本
    private MetaProjectCollection projectCollection = null;
    private MetaInplaceToolbarCollection inplaceToolBarCollection = null;
    private MetaMidProcessFlowCollection midProcessFlowCollection = null;
    private MetaWorkingCalendarCollection workingCalendarCollection = null;
    private MetaStartItemCollection startItemCollection = null;
    private MetaPreLoadItemCollection preLoadItemCollection = null;
	private MetaScheduleJobCollection scheduleJobCollection = null;
	private MetaLangConfig langConfig = null;

    private MetaApps apps = null;
    private MetaStringTable strings = null;

    public static final String TAG_NAME = "Solution";

    public MetaSolution() {
        // Created eagerly so getProject and getProjectCollection never see null.
        // createChildMetaObject preprocesses this same instance instead of replacing it.
        this.projectCollection = new MetaProjectCollection();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Projects come first, then the other collections in this fixed order. Fields that were
        // never parsed are passed as null. The strings table is not part of this list.
        addAll(list, new AbstractMetaObject[]{this.projectCollection, this.inplaceToolBarCollection, this.midProcessFlowCollection, this.workingCalendarCollection, this.startItemCollection,
				this.preLoadItemCollection, this.scheduleJobCollection, this.apps, this.langConfig});
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;

        // Reuses the existing collection, so a second "ProjectCollection" tag preprocesses the
        // same object again instead of starting a new one.
        if ("ProjectCollection".equals(tagName)) {
            this.projectCollection.preProcessMetaObject(env, doc, node, flag, runType);
            resultMetaObject = this.projectCollection;
        } else if ("InplaceToolbarCollection".equals(tagName)) {
            this.inplaceToolBarCollection = new MetaInplaceToolbarCollection();
            resultMetaObject = this.inplaceToolBarCollection;
        } else if ("MidProcessFlowCollection".equals(tagName)) {
            this.midProcessFlowCollection = new MetaMidProcessFlowCollection();
            resultMetaObject = this.midProcessFlowCollection;
        } else if ("WorkingCalendarCollection".equals(tagName)) {
            this.workingCalendarCollection = new MetaWorkingCalendarCollection();
            resultMetaObject = this.workingCalendarCollection;
        } else if (MetaBPMSetting.TAG_NAME.equals(tagName)) {
            resultMetaObject = new MetaBPMSetting();
        } else if (MetaStartItemCollection.TAG_NAME.equals(tagName)) {
            this.startItemCollection = new MetaStartItemCollection();
            // Of the newly created collections, only this one is preprocessed here before being
            // returned.
            this.startItemCollection.preProcessMetaObject(env, doc, node, flag, runType);
            resultMetaObject = this.startItemCollection;
        } else if ("PreLoadItemCollection".equalsIgnoreCase(tagName)) {
			this.preLoadItemCollection = new MetaPreLoadItemCollection();
			resultMetaObject = this.preLoadItemCollection;
		} else if(MetaScheduleJobCollection.TAG_NAME.equalsIgnoreCase(tagName)){//定时作业
			this.scheduleJobCollection = new MetaScheduleJobCollection();
			resultMetaObject = this.scheduleJobCollection;
		} else if("Apps".equals(tagName)){
        	this.apps = new MetaApps();
        	resultMetaObject = this.apps;
        } else if(MetaLangConfig.TAG_NAME.equals(tagName)){
			this.langConfig = new MetaLangConfig();
			resultMetaObject = this.langConfig;
		}
        // Stays null for any tag not matched above.
        return resultMetaObject;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setSecurityLevel(int securityLevel) {
        this.securityLevel = securityLevel;
    }

    public int getSecurityLevel() {
        return this.securityLevel;
    }

    public MetaProjectCollection getProjectCollection() {
        return this.projectCollection;
    }

    /**
     * Looks up the project profile by key and returns its project; returns null when no profile
     * has that key.
     */
    public MetaProject getProject(String projectKey) {
        MetaProjectProfile metaProjectProfile = this.projectCollection.get(projectKey);
        if (metaProjectProfile != null) {
            return metaProjectProfile.getProject();
        }
        return null;
    }

    /**
     * 设置工具条集合
     */
    public void setInplaceToolBarCollection(MetaInplaceToolbarCollection value) {
        this.inplaceToolBarCollection = value;
    }

    /**
     * 获取工具条集合
     */
    public MetaInplaceToolbarCollection getInplaceToolBarCollection() {
        return this.inplaceToolBarCollection;
    }

    public void setMidProcessFlowCollection(MetaMidProcessFlowCollection midProcessFlowCollection) {
        this.midProcessFlowCollection = midProcessFlowCollection;
    }

    public MetaMidProcessFlowCollection getMidProcessFlowCollection() {
        return this.midProcessFlowCollection;
    }

    @Override
    public AbstractMetaObject clone() {
        return null;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return null;
    }

    /**
     * @return the workingCalendarCollection
     */
    public MetaWorkingCalendarCollection getWorkingCalendarCollection() {
        return this.workingCalendarCollection;
    }

    /**
     * @param workingCalendarCollection the workingCalendarCollection to set
     */
    public void setWorkingCalendarCollection(MetaWorkingCalendarCollection workingCalendarCollection) {
        this.workingCalendarCollection = workingCalendarCollection;
    }

    public String getDataPath() {
        return this.dataPath;
    }

    public void setDataPath(String dataPath) {
        this.dataPath = dataPath;
    }

    public void setEnableMultiLang(boolean enableMultiLang) {
        this.enableMultiLang = enableMultiLang;
    }

    public boolean isEnableMultiLang() {
        return this.enableMultiLang;
    }

    public void setDefaultLang(String defaultLang) {
        this.defaultLang = defaultLang;
    }

    public String getDefaultLang() {
        return this.defaultLang;
    }

    /**
     * @param startItemCollection the startItemCollection to set
     */
    public void setStartItemCollection(MetaStartItemCollection startItemCollection) {
        this.startItemCollection = startItemCollection;
    }

    /**
     * @return the startItemCollection
     */
    public MetaStartItemCollection getStartItemCollection() {
        return this.startItemCollection;
    }

	/**
	 * @return the preLoadItemCollection
	 */
	public MetaPreLoadItemCollection getPreLoadItemCollection() {
		return this.preLoadItemCollection;
	}

	public void setPreLoadItemCollection(MetaPreLoadItemCollection preLoadItemCollection) {
		this.preLoadItemCollection = preLoadItemCollection;
	}

	/**
	 * 作业定时集合
	 * setter
	 * @param scheduleJobCollection
	 */
	public void setScheduleJobCollection(MetaScheduleJobCollection scheduleJobCollection) {
		this.scheduleJobCollection = scheduleJobCollection;
	}

	/**
	 * 作业定时集合
	 * getter
	 */
	public MetaScheduleJobCollection getScheduleJobCollection() {
		return this.scheduleJobCollection;
	}

    /**
     * Walks the start items by index and returns the first one whose platform supports Android and
     * whose app key matches. When the app key is empty, any Android item matches. Example with app
     * key "A" and items [non-Android, Android with key "B", Android with key "A"]: the third item
     * is returned. Returns null when the collection is null or nothing matches.
     */
    private MetaStartItem getStartItem(Context context){
        IAppProxy appProxy = DefaultApplication.getAppProxy(context);
        // Assumes the proxy and its app data are available for this context; the key can be null
        // or empty.
        String appKey = appProxy.getAppData().getAppKey();

        MetaStartItemCollection metaStartItemCollection = getStartItemCollection();
        if(metaStartItemCollection != null){
            for(int i = 0; i < metaStartItemCollection.size(); i++){
                MetaStartItem item = metaStartItemCollection.get(i);
                if(MetaUtil.isSupportAndroid(item.getPlatform())){
                    // TextUtils.isEmpty treats both null and "" as empty, so an app with no key
                    // takes the first Android item.
                    if(TextUtils.isEmpty(appKey)){
                        return item;
                    }
                    // Called on appKey, which is non-empty at this point, so an item whose own key
                    // is null simply does not match.
                    if(appKey.equals(item.getAppKey())){
                        return item;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Resolves the start item on every call; returns null when no item matches.
     */
    public String getStartForm(Context context){
        MetaStartItem startItem = getStartItem(context);

        if(startItem != null){
            return startItem.getStartForm();
        }
        return null;
    }

    /**
     * Uses the same item choice as getStartForm but returns its login form; returns null when no
     * item matches.
     */
    public String getLoginForm(Context context){
        MetaStartItem startItem = getStartItem(context);

        if(startItem != null){
            return startItem.getLoginForm();
        }
        return null;
    }

	public void setTestLang(String testLang) {
		this.testLang = testLang;
	}

	public String getTestLang() {
		return testLang;
	}

    public void setApps(MetaApps apps) {
        this.apps = apps;
    }

    public MetaApps getApps() {
        return apps;
    }

	/**
	 * There is no setter; this is set only when a "LangConfig" tag is parsed, and it stays null
	 * otherwise.
	 */
	public MetaLangConfig getLangConfig() {
		return this.langConfig;
	}

	/**
	 * Parsing never fills this table; only setStrings does.
	 */
	public MetaStringTable getStrings() {
		return strings;
	}

	public void setStrings(MetaStringTable strings) {
		this.strings = strings;
	}
}
