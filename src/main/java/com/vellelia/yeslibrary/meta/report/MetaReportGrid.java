/*
 * Collects the grid sections of a report. createChildMetaObject accepts a "Section" element name
 * in any letter case, runs preProcessMetaObject on a new section, adds it to this collection and
 * returns it; other names return null.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 管理MetaReportGridSection集合
 */
public class MetaReportGrid extends GenericNoKeyCollection<MetaReportGridSection> {
    public static final String TAG_NAME = "Grid";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String acceptElementName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        if (acceptElementName.equalsIgnoreCase("Section")) {
            resultMetaObject = new MetaReportGridSection();
            // Preprocessing runs before the section joins the collection, so the section is
            // prepared by the time it is added.
            resultMetaObject.preProcessMetaObject(env, doc, node, flag, runType);
            add((MetaReportGridSection) resultMetaObject);
        }
        return resultMetaObject;
    }

    /**
     * Adds nothing to the list; the sections live in this collection and are not reported here.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportGrid();
    }
}
