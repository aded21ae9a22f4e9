/*
 * Holds one IO object entry read from XML: a key and the key of its provider, both empty strings
 * by default. It reads no child tags and reports none. clone builds a new object directly and
 * copies both keys, without going through newInstance.
 */
package com.vellelia.yeslibrary.meta.iosetting;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaIOObject extends KeyPairMetaObject {

    public static final String TAG_NAME = "IOObject";

    /**
     * Clones receive the same string values; since Java strings are immutable, the copy and the
     * original stay independent.
     */
    private String key = "";
    private String providerKey = "";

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

    public String getProviderKey() {
        return providerKey;
    }

    public void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    @Override
    public MetaIOObject clone() {
        MetaIOObject newObject = new MetaIOObject();
        newObject.setKey(key);
        newObject.setProviderKey(providerKey);
        return newObject;
    }

    @Override
    public MetaIOObject newInstance() {
        return new MetaIOObject();
    }
}
