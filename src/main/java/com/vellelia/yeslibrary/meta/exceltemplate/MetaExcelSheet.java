/*
 * Describes one sheet of an Excel template by its name and at most one rows object. The rows
 * object comes from a child element tagged Rows, matched ignoring case, so "rows" and "ROWS" also
 * match. createChildMetaObject both stores the rows object and pre-processes it.
 * getChildMetaObjects reports it for traversal. clone copies the rows deeply, so a cloned sheet
 * can be changed without touching the source.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A sheet of the template and its rows.
 */
public class MetaExcelSheet extends AbstractMetaObject {
    public static final String TAG_NAME = "Sheet";

    private String name = "";
    /**
     * Stays null until a Rows element is read or setRows is called; getChildMetaObjects then
     * reports nothing.
     */
    private MetaExcelRows rows = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MetaExcelRows getRows() {
        return rows;
    }

    public void setRows(MetaExcelRows rows) {
        this.rows = rows;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaExcelSheet newInstance() {
        return new MetaExcelSheet();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        if (rows != null) {
            list.add(rows);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // A second Rows element replaces the first; any other tag returns null.
        if (tagName.equalsIgnoreCase("Rows")) {
            rows = new MetaExcelRows();
            child = rows;
        }
        // Only a created rows object is pre-processed; for an unmatched tag child is null and the
        // call is skipped.
        if (child != null) {
            child.preProcessMetaObject(env, doc, node, flag, runType);
        }
        return child;
    }

    @Override
    public MetaExcelSheet clone() {
        MetaExcelSheet newObject = newInstance();
        newObject.setName(name);
        newObject.setRows(rows == null ? null : (MetaExcelRows) rows.clone());
        return newObject;
    }
}
