/*
 * Models one cell of an Excel template. Plain attributes give its position, the source and
 * definition of its value, its merged spans and its table key. Up to two child objects, a Display
 * and a ColumnExpand, are created while parsing and preprocessed at once. getChildMetaObjects
 * reports whichever of the two exist, and clone deep-copies both.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * A template cell: where it is, where its value comes from (field, formula, ...), its span, and how it is shown.
 */
public class MetaExcelCell extends AbstractMetaObject {
    public static final String TAG_NAME = "Cell";

    /**
     * Starts at -1 until setCellIndex is called.
     */
    private int cellIndex = -1;
    private String sourceType = "";
    private String definition = "";
    /**
     * Both spans default to 1, a cell that covers only its own column and row.
     */
    private int mergedColumnSpan = 1;
    private int mergedRowSpan = 1;
    private boolean columnExpand = false;
    private String tableKey = "";
    private MetaExcelDisplay display = null;
    private MetaExcelColumnExpand expand = null;

    public int getCellIndex() {
        return cellIndex;
    }

    public void setCellIndex(int cellIndex) {
        this.cellIndex = cellIndex;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public int getMergedColumnSpan() {
        return mergedColumnSpan;
    }

    public void setMergedColumnSpan(int mergedColumnSpan) {
        this.mergedColumnSpan = mergedColumnSpan;
    }

    public int getMergedRowSpan() {
        return mergedRowSpan;
    }

    public void setMergedRowSpan(int mergedRowSpan) {
        this.mergedRowSpan = mergedRowSpan;
    }

    public boolean isColumnExpand() {
        return columnExpand;
    }

    public void setColumnExpand(boolean columnExpand) {
        this.columnExpand = columnExpand;
    }

    public String getTableKey() {
        return tableKey;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    public MetaExcelDisplay getDisplay() {
        return display;
    }

    public void setDisplay(MetaExcelDisplay display) {
        this.display = display;
    }

    public MetaExcelColumnExpand getExpand() {
        return expand;
    }

    public void setExpand(MetaExcelColumnExpand expand) {
        this.expand = expand;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaExcelCell newInstance() {
        return new MetaExcelCell();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Each child is listed only if it exists, and display always comes before expand.
        if (display != null) {
            list.add(display);
        }
        if (expand != null) {
            list.add(expand);
        }
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // Tag names are matched ignoring case, so "display" or "DISPLAY" also create the Display
        // child; a repeated tag replaces the earlier object.
        if (tagName.equalsIgnoreCase("Display")) {
            display = new MetaExcelDisplay();
            child = display;
        } else if (tagName.equalsIgnoreCase("ColumnExpand")) {
            expand = new MetaExcelColumnExpand();
            child = expand;
        }
        // Only a recognized tag is preprocessed; for any other tag nothing is created and null is
        // returned.
        if (child != null) {
            child.preProcessMetaObject(env, doc, node, flag, runType);
        }
        return child;
    }

    @Override
    public MetaExcelCell clone() {
        // newInstance gives a fresh cell, and each scalar field is then copied onto it one by one.
        MetaExcelCell newObject = newInstance();
        newObject.setCellIndex(cellIndex);
        newObject.setSourceType(sourceType);
        newObject.setDefinition(definition);
        newObject.setMergedColumnSpan(mergedColumnSpan);
        newObject.setMergedRowSpan(mergedRowSpan);
        newObject.setColumnExpand(columnExpand);
        newObject.setTableKey(tableKey);
        // display.clone() must be cast back to MetaExcelDisplay, while expand.clone() needs no
        // cast; a null child stays null in the copy.
        newObject.setDisplay(display == null ? null : (MetaExcelDisplay) display.clone());
        newObject.setExpand(expand == null ? null : expand.clone());
        return newObject;
    }
}
