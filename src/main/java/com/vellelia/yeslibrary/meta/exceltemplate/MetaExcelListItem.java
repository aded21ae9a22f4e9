/*
 * A leaf object that pairs a stored value with its display text for a list-style cell format. It
 * has no children, and its clone copies both strings.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * One value and its text, for a cell written with a List or MultiList format.
 */
public class MetaExcelListItem extends AbstractMetaObject {
    public static final String TAG_NAME = "ListItem";

    /**
     * Both start empty, so an item with no attributes set yields "" for both value and text.
     */
    private String value = "";
    private String text = "";

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaExcelListItem newInstance() {
        return new MetaExcelListItem();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public MetaExcelListItem clone() {
        // Copies value and text onto a new instance from newInstance.
        MetaExcelListItem newObject = newInstance();
        newObject.setValue(value);
        newObject.setText(text);
        return newObject;
    }
}
