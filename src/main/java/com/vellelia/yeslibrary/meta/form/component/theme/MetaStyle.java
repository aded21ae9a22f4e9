/*
 * Describes one style: an id, a sub id that serves as its key, and a map of string properties
 * created on demand. It is a leaf object and creates no children. clone builds a new style and
 * gives it a clone of the property map rather than the same map.
 */
package com.vellelia.yeslibrary.meta.form.component.theme;

import com.vellelia.yeslibrary.common.struct.StringHashMap;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.KeyPairMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaStyle extends KeyPairMetaObject {

    /**
     * Empty string by default, like subID, so getKey returns an empty string for a style whose sub
     * id was never set.
     */
    private String id = "";

    private String subID = "";

    private StringHashMap<String> properties = null;

    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjects) {

    }

    public void setID(String id) {
        this.id = id;
    }

    public String getID() {
        return this.id;
    }

    public void setSubID(String subID) {
        this.subID = subID;
    }

    public String getSubID() {
        return this.subID;
    }

    /**
     * The map is created on the first call, so a style with no added properties keeps properties
     * null.
     */
    public void addProperty(String key, String value) {
        if (this.properties == null) {
            this.properties = new StringHashMap<String>();
        }
        this.properties.put(key, value);
    }

    public String getProperty(String key) {
        // Returns null without a lookup while no property has ever been added. Otherwise the
        // lookup goes to the map.
        return this.properties == null ? null : this.properties.get(key);
    }

    /**
     * Null when no property was ever added.
     */
    public StringHashMap<String> getProperties() {
        return this.properties;
    }

    public static final String TAG_NAME = "Style";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        return null;
    }

    @Override
    public AbstractMetaObject clone() {
        MetaStyle meta = new MetaStyle();
        meta.setID(this.id);
        meta.setSubID(this.subID);
        // A null map stays null, so the copy also starts without properties. A non-null map is
        // cloned, not shared.
        meta.properties = this.properties == null ? null : this.properties.clone();
        return meta;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaStyle();
    }

    @Override
    public String getKey() {
        // The key is the sub id, not the id. Two styles with the same subID therefore have the
        // same key even when their ids differ.
        return this.subID;
    }
}
