/*
 * Describes how a value is written into a template cell: a data type code, a format string, an
 * item key and field keys, plus an ordered list of ListItem children built while parsing.
 * createChildMetaObject appends each ListItem to that list, and getChildMetaObjects exposes its
 * members to the walker. clone copies the four settings and clones each item.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * How a value is written to the cell: data type (ExcelFormatDataType), format string, dictionary item, or list items.
 */
public class MetaExcelFormat extends AbstractMetaObject {
    public static final String TAG_NAME = "Format";

    /**
     * Every setting starts at 0 or the empty string, so a format with no attributes set holds no
     * nulls.
     */
    private int dataType = 0;
    private String formatString = "";
    private String itemKey = "";
    private String fieldKeys = "";

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getFormatString() {
        return formatString;
    }

    public void setFormatString(String formatString) {
        this.formatString = formatString;
    }

    public String getItemKey() {
        return itemKey;
    }

    public void setItemKey(String itemKey) {
        this.itemKey = itemKey;
    }

    public String getFieldKeys() {
        return fieldKeys;
    }

    public void setFieldKeys(String fieldKeys) {
        this.fieldKeys = fieldKeys;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaExcelFormat newInstance() {
        return new MetaExcelFormat();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Adds each item separately rather than the list as one element, in the order the items
        // were created.
        list.addAll(items);
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        MetaExcelListItem item = null;
        // Any tag other than ListItem returns null and adds nothing.
        if (MetaExcelListItem.TAG_NAME.equals(tagName)) {
            item = new MetaExcelListItem();
            items.add(item);
        }
        return item;
    }

    @Override
    public MetaExcelFormat clone() {
        MetaExcelFormat newObject = newInstance();
        newObject.setDataType(dataType);
        newObject.setFormatString(formatString);
        newObject.setItemKey(itemKey);
        newObject.setFieldKeys(fieldKeys);
        for (MetaExcelListItem item : items) {
            // Items are cloned one by one into the copy's own list, so the two formats never share
            // item objects.
            newObject.getItems().add(item.clone());
        }
        return newObject;
    }

    /**
     * Final and created with the object; getItems returns this same list, so a caller that adds to
     * it changes the format directly.
     */
    private final ArrayList<MetaExcelListItem> items = new ArrayList<MetaExcelListItem>();

    public ArrayList<MetaExcelListItem> getItems() {
        return items;
    }
}
