/*
 * Holds MetaExcelTemplateSubList entries through GenericKeyCollection. It creates no children from
 * document nodes, reports none for traversal and returns null as its tag name, so entries are
 * placed only through the collection's own methods.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * The template sub lists, keyed by project key.
 */
public class MetaExcelTemplateList extends GenericKeyCollection<MetaExcelTemplateSubList> {
    @Override
    public MetaExcelTemplateList newInstance() {
        return new MetaExcelTemplateList();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public String getTagName() {
        return null;
    }
}
