/*
 * Collects the "App" entries of an "Apps" element and keeps a default-app name beside them. For
 * each "App" tag, createChildMetaObject appends a new MetaApp and returns it, without calling
 * preProcessMetaObject on it. Any other tag yields null.
 */
package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaApps extends GenericNoKeyCollection<MetaApp> {

    /**
     * Holds a name only and starts empty; nothing here checks it against the apps in the
     * collection.
     */
    private String defaultApp = "";

    public static final String TAG_NAME = "Apps";

    public MetaApps(){

    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> childNodes) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * The app is added before the caller receives it, so it is in the collection even if filling
     * it in later fails.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object el, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        if ("App".equals(tagName)) {
            MetaApp app = new MetaApp();
            this.add(app);
            child = app;
        }
        return child;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaApps();
    }

    public void setDefaultApp(String defaultApp) {
        this.defaultApp = defaultApp;
    }

    public String getDefaultApp() {
        return defaultApp;
    }
}
