/*
 * Models a template row as a collection of cells plus row attributes: height, a type code, an
 * index and a table key. During parsing each Cell element becomes a MetaExcelCell added to the
 * collection. clone relies on the base collection's clone and then copies the four attributes.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A template row: height, whether it is fixed or repeats over a data table (ExcelTemplateRowType), its index and its cells.
 */
public class MetaExcelRow extends GenericNoKeyCollection<MetaExcelCell> {
    public static final String TAG_NAME = "Row";

    private int height = 15;
    private int type = 0;
    private int rowIndex = 0;
    private String tableKey = "";

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    public void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public String getTableKey() {
        return tableKey;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaExcelRow newInstance() {
        return new MetaExcelRow();
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        MetaExcelCell cell = null;
        // Only the Cell tag is handled, and each new cell is appended to this row's collection;
        // other tags return null and add nothing.
        if (MetaExcelCell.TAG_NAME.equals(tagName)) {
            cell = new MetaExcelCell();
            add(cell);
        }
        return cell;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public MetaExcelRow clone() {
        // super.clone() must return a MetaExcelRow or the cast fails with ClassCastException; the
        // row's own four fields are then copied onto it.
        MetaExcelRow newObject = (MetaExcelRow) super.clone();
        newObject.setHeight(height);
        newObject.setType(type);
        newObject.setRowIndex(rowIndex);
        newObject.setTableKey(tableKey);
        return newObject;
    }
}
