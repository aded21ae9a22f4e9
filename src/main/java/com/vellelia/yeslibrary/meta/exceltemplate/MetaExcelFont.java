/*
 * Holds the font settings of a template cell, name, size, bold and italic, as a leaf object with
 * no children. Its clone copies all four values onto a new instance.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

/**
 * Font of a template cell.
 */
public class MetaExcelFont extends AbstractMetaObject {
    public static final String TAG_NAME = "Font";

    /**
     * The defaults are a fixed font name at size 12, neither bold nor italic, so a font with
     * nothing set still has concrete values.
     */
    private String name = "宋体";
    /**
     * Stored as a short, so setSize accepts only values from -32768 to 32767.
     */
    private short size = 12;
    private boolean bold = false;
    private boolean italic = false;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public short getSize() {
        return size;
    }

    public void setSize(short size) {
        this.size = size;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaExcelFont newInstance() {
        return new MetaExcelFont();
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    @Override
    public MetaExcelFont clone() {
        // Built with newInstance, then each of the four fields is copied; all are primitives or
        // immutable strings, so the copy is independent.
        MetaExcelFont newObject = newInstance();
        newObject.setName(name);
        newObject.setSize(size);
        newObject.setBold(bold);
        newObject.setItalic(italic);
        return newObject;
    }
}
