/*
 * Collects report grid columns in the order they are parsed, creating one MetaReportGridColumn for
 * each Column element and appending it to the inherited collection. getChildMetaObjects adds
 * nothing, so a walk over child objects gets no columns from this method, and newInstance returns
 * an empty collection.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 表格列集合
 */
public class MetaReportGridColumns extends GenericNoKeyCollection<MetaReportGridColumn> {
    public static final String TAG_NAME = "Columns";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Only an exact, case-sensitive "Column" creates a column. It is appended, so columns keep
     * document order. Any other name returns null and adds nothing.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String acceptElementName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObject = null;
        if ("Column".equals(acceptElementName)) {
            MetaReportGridColumn metaGridColumn = new MetaReportGridColumn();
            metaObject = metaGridColumn;
            // Nothing is checked for duplicates, so every Column element adds another entry, even
            // one with identical values.
            this.add(metaGridColumn);
        }
        return metaObject;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportGridColumns();
    }
}
