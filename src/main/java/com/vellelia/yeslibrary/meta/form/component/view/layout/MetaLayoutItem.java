/*
 * Base of the entries held by a layout: it stores the entry's key and reads no child tags. clone
 * builds the copy through newInstance and copies only the key. Each subclass therefore supplies a
 * newInstance of its own type and copies its extra fields after calling super.clone.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * One entry of a layout. Its key names the component (or nested layout) placed there.
 */
public abstract class MetaLayoutItem extends KeyPairMetaObject {

    /**
     * Starts as the empty string, not null.
     */
    private String key = "";

    @Override
    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public MetaLayoutItem clone() {
        MetaLayoutItem result = newInstance();
        result.setKey(this.key);
        return result;
    }

    @Override
    public abstract MetaLayoutItem newInstance();
}
