/*
 * Leaf meta object for a RefProject element that holds only a project key, which starts as an
 * empty string. It has no child objects: createChildMetaObject returns null for every tag, and
 * getChildMetaObjects adds nothing. clone gives a fresh object carrying the same key, while
 * newInstance gives one with an empty key.
 */
package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * A project an app refers to ("RefProject"), by project key.
 */
public class MetaRefProject extends KeyPairMetaObject {

    public static final String TAG_NAME = "RefProject";

    /**
     * Returned by getKey, so a keyed collection holding this object files it under this value.
     */
    private String key = "";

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

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public MetaRefProject clone() {
        MetaRefProject newObject = new MetaRefProject();
        // The key is the only state, so copying it makes the clone complete.
        newObject.setKey(key);
        return newObject;
    }

    @Override
    public MetaRefProject newInstance() {
        return new MetaRefProject();
    }
}
