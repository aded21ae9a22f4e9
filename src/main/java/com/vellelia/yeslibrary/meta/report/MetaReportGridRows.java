/*
 * Collects the rows of a grid section. createChildMetaObject accepts only the exact name "Row",
 * adds a new row to this collection and returns it; unlike the grid's sections, the row is not
 * preprocessed before it is added. Other names return null.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 表示表格行集合
 */
public class MetaReportGridRows extends GenericNoKeyCollection<MetaReportGridRow> {
    public static final String TAG_NAME = "Rows";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String acceptElementName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObject = null;
        if ("Row".equals(acceptElementName)) {
            MetaReportGridRow metaGridColumn = new MetaReportGridRow();
            metaObject = metaGridColumn;
            this.add(metaGridColumn);
        }
        return metaObject;
    }

    /**
     * Adds nothing to the list; rows are held by the collection itself.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportGridRows();
    }
}
