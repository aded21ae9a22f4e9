/*
 * Overrides node of the Component kind. It creates no child objects from the tags under it and
 * reports none in getChildMetaObjects, so it carries only what the base class holds. clone and
 * newInstance return this type directly.
 */
package com.vellelia.yeslibrary.meta.form.component.view.overrides;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaComponentOverrides extends MetaBaseComponentOverrides {
    @Override
    public int getType() {
        // Returns OverridesType.Component, the value 1.
        return OverridesType.Component;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> metaObjectList) {
    }

    public static final String TAG_NAME = "ComponentOverrides";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv metaEnv, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Every child tag yields null, so no nested nodes are built under this tag.
        return null;
    }

    @Override
    public MetaComponentOverrides clone() {
        // Relies entirely on the base class copy; this class adds no fields.
        return (MetaComponentOverrides) super.clone();
    }

    @Override
    public MetaComponentOverrides newInstance() {
        return new MetaComponentOverrides();
    }
}
