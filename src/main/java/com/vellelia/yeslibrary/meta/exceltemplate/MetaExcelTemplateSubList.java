/*
 * Groups MetaExcelTemplateProfile entries in a keyed collection and carries a key of its own
 * through GenericKeyCollectionWithKey. A parent keyed list can therefore file the whole sub list
 * by that key. It creates no children from document nodes, reports none for traversal and returns
 * null as its tag name.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The template profiles of one project, keyed by template key.
 */
public class MetaExcelTemplateSubList extends GenericKeyCollectionWithKey<MetaExcelTemplateProfile> {
    @Override
    public MetaExcelTemplateSubList newInstance() {
        return new MetaExcelTemplateSubList();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    /**
     * Starts as ""; getKey returns it, so the sub list's key must be set before it is added to a
     * keyed parent.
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
    public String getTagName() {
        return null;
    }
}
