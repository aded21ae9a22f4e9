/*
 * Holds one report grid column as plain values: a type, a width, a visibility string, an expand
 * key and a lock flag. Setters and getters pass these through unchanged, clone copies them into a
 * fresh column, and newInstance returns a column with the defaults. Because createChildMetaObject
 * always returns null, no element nested under a column becomes part of it.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 表示表格列
 */
public class MetaReportGridColumn extends AbstractMetaObject {
    public static final String TAG_NAME = "Column";

    /**
     * 表示列类型
     */
    private int type = 0;

    /**
     * 表示列宽
     */
    private int width = 0;

    /**
     * 表示列可见性
     */
    private String visible = "";

    /**
     * 表示行伸展值
     */
    private String expandKey = "";

    /**
     * 表示锁定开始列
     */
    private boolean lock = false;

    @Override
    public String getTagName() {
        // Returns "Column", the same exact name that MetaReportGridColumns checks before it
        // creates and appends a column.
        return TAG_NAME;
    }

    /**
     * A column has no child elements. Every name returns null, and getChildMetaObjects adds
     * nothing.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String acceptElementName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setWidth(int width) {
        // The width is stored as given. Zero, the default, and negative values are accepted
        // without any check.
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }

    public void setVisible(String visible) {
        // Visibility is kept as a string, defaulting to empty, and it is stored without being
        // parsed or evaluated.
        this.visible = visible;
    }

    public String getVisible() {
        return this.visible;
    }

    public void setExpandKey(String expandKey) {
        this.expandKey = expandKey;
    }

    public String getExpandKey() {
        return this.expandKey;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }

    public boolean isLock() {
        return this.lock;
    }

    /**
     * All five fields are ints, strings or a boolean, so copying them gives a column that shares
     * nothing that can change with this one.
     */
    @Override
    public AbstractMetaObject clone() {
        MetaReportGridColumn newColumn = new MetaReportGridColumn();
        newColumn.setType(this.type);
        newColumn.setWidth(this.width);
        newColumn.setVisible(this.visible);
        newColumn.setExpandKey(this.expandKey);
        newColumn.setLock(this.lock);
        return newColumn;
    }

    @Override
    public AbstractMetaObject newInstance() {
        // Gives a column with only the defaults: type 0, width 0, empty visible and expandKey, and
        // lock false. Use clone to copy values.
        return new MetaReportGridColumn();
    }
}
