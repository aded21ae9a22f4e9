/*
 * Parsed form of a Workbook element: a key, caption, form key, a load-data flag and the sheets in
 * document order. createChildMetaObject appends a new sheet for each Sheet child and returns it.
 * getChildMetaObjects reports the sheets in the same order. clone copies the scalar fields and
 * clones each sheet, so the copy owns its own sheet objects.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * An Excel template: the form whose document it exports or imports, and its sheets in order.
 */
public class MetaExcelWorkbook extends AbstractMetaObject {
    public static final String TAG_NAME = "Workbook";

    private String key = "";
    private String caption = "";
    private String formKey = "";
    /**
     * False until set.
     */
    private boolean needLoadData = false;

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

    public String getFormKey() {
        return formKey;
    }

    public void setFormKey(String formKey) {
        this.formKey = formKey;
    }

    public boolean isNeedLoadData() {
        return needLoadData;
    }

    public void setNeedLoadData(boolean needLoadData) {
        this.needLoadData = needLoadData;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaExcelWorkbook newInstance() {
        return new MetaExcelWorkbook();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Reports sheets in list order, which is the order their Sheet elements were read.
        list.addAll(sheets);
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        MetaExcelSheet sheet = null;
        // Exact, case-sensitive tag match, unlike the Rows match in MetaExcelSheet; any other tag
        // returns null and adds nothing.
        if (MetaExcelSheet.TAG_NAME.equals(tagName)) {
            sheet = new MetaExcelSheet();
            sheets.add(sheet);
        }
        return sheet;
    }

    @Override
    public MetaExcelWorkbook clone() {
        MetaExcelWorkbook newObject = newInstance();
        newObject.setKey(key);
        newObject.setCaption(caption);
        newObject.setFormKey(formKey);
        newObject.setNeedLoadData(needLoadData);
        // Each sheet is cloned into the new workbook's own list; a workbook with two sheets yields
        // a copy holding two new sheet objects in the same order.
        for (MetaExcelSheet sheet : sheets) {
            newObject.getSheets().add(sheet.clone());
        }
        return newObject;
    }

    /**
     * Final, so the list object is never replaced; getSheets hands out this live list, and
     * additions through it change the workbook directly.
     */
    private final ArrayList<MetaExcelSheet> sheets = new ArrayList<MetaExcelSheet>();

    public ArrayList<MetaExcelSheet> getSheets() {
        return sheets;
    }
}
