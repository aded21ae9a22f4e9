/*
 * Models an App element as a keyed collection of MetaRefProject children, plus its own key and
 * caption strings, which are empty by default. Reading a RefProject tag appends a new child.
 * Cloning takes the base collection copy and then sets the key and caption on it.
 */
package com.vellelia.yeslibrary.meta.app;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * An app of the solution ("App"): its key and caption, and the projects whose menus it shows, in
 * document order.
 */
public class MetaApp extends GenericNoKeyCollectionWithKey<MetaRefProject> {

    public static final String TAG_NAME = "App";

    private String key = "";

    private String caption = "";

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Only "RefProject" makes a child; it is added in document order.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject result = null;
        if (MetaRefProject.TAG_NAME.equals(tagName)) {
            // The new child is appended as created; nothing here preprocesses it from the node.
            MetaRefProject refProject = new MetaRefProject();
            this.add(refProject);
            result = refProject;
        }
        return result;
    }

    /**
     * Overrides the base getter so the collection reports its own key field.
     */
    @Override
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

    @Override
    public MetaApp clone() {
        // The base copy is cast to this type and then given this object's key and caption.
        MetaApp newObject = (MetaApp) super.clone();
        newObject.setKey(key);
        newObject.setCaption(caption);
        return newObject;
    }

    @Override
    public MetaApp newInstance() {
        return new MetaApp();
    }
}
