/*
 * Gathers how a template cell is shown: font, format and border as child metadata objects, plus
 * alignment, colours and text wrapping as plain values. While a document is read,
 * createChildMetaObject builds the matching child for each Font, Format or Border tag.
 * getChildMetaObjects hands the same three children to the traversal. clone copies the values and
 * clones each child that is present, so the copy shares no child object with the original.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExcelDisplay extends AbstractMetaObject {

    public static final String TAG_NAME = "Display";

    /**
     * The three children start as null, and every method that reads them checks for null first.
     * The ensure methods create them only when needed.
     */
    private MetaExcelFont font = null;
    private MetaExcelFormat format = null;
    private MetaExcelBorder border = null;
    private int hAlign = 1;
    private int vAlign = 16;
    private String backColor = "";
    private String foreColor = "";
    private boolean wrapText = false;

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // Any of the three may still be null here, for example when no matching tag was read.
        addAll2(list, font, format, border);
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public void setFont(MetaExcelFont font) {
        this.font = font;
    }

    public MetaExcelFont getFont() {
        return this.font;
    }

    /**
     * Creates a font only on first use and keeps it, so later calls return the same instance and
     * edits to it persist. There is no such method for the format.
     */
    public MetaExcelFont ensureFont() {
        if (this.font == null) {
            this.font = new MetaExcelFont();
        }
        return this.font;
    }

    public void setFormat(MetaExcelFormat format) {
        this.format = format;
    }

    public MetaExcelFormat getFormat() {
        return this.format;
    }

    public void setBorder(MetaExcelBorder border) {
        this.border = border;
    }

    public MetaExcelBorder getBorder() {
        return this.border;
    }

    /**
     * Works the same way as ensureFont: the first call stores a new empty border with every style
     * 0, and later calls return it.
     */
    public MetaExcelBorder ensureBorder() {
        if (this.border == null) {
            this.border = new MetaExcelBorder();
        }
        return this.border;
    }

    public void setHAlign(int hAlign) {
        this.hAlign = hAlign;
    }

    public int getHAlign() {
        return this.hAlign;
    }

    public void setVAlign(int vAlign) {
        this.vAlign = vAlign;
    }

    public int getVAlign() {
        return this.vAlign;
    }

    public String getBackColor() {
        return backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getForeColor() {
        return foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public boolean isWrapText() {
        return this.wrapText;
    }

    public void setWrapText(boolean wrapText) {
        this.wrapText = wrapText;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        // Each matching tag replaces whatever child of that kind was already stored, so if Border
        // appears twice only the second one is kept. Font and Format are matched by literal
        // strings, while Border uses the border's TAG_NAME. Any other tag returns null and changes
        // nothing.
        AbstractMetaObject resultMetaObject = null;
        if ("Font".equals(tagName)) {
            this.font = new MetaExcelFont();
            resultMetaObject = this.font;
        } else if ("Format".equals(tagName)) {
            this.format = new MetaExcelFormat();
            resultMetaObject = this.format;
        } else if (MetaExcelBorder.TAG_NAME.equals(tagName)) {
            this.border = new MetaExcelBorder();
            resultMetaObject = this.border;
        }
        return resultMetaObject;
    }

    /**
     * 克隆一个数据, 会创建新的对象
     *
     * @return 克隆后的新数据
     */
    public AbstractMetaObject clone() {
        // Each child is cloned only when present, so a null child stays null in the copy. The
        // border clone needs a cast because MetaExcelBorder.clone is declared to return
        // AbstractMetaObject. setFont and setFormat take the font and format clones directly, so
        // those clones must already have the right types.
        MetaExcelDisplay newObject = (MetaExcelDisplay) this.newInstance();
        newObject.setFont(this.font == null ? null : this.font.clone());
        newObject.setFormat(this.format == null ? null : this.format.clone());
        newObject.setBorder(this.border == null ? null : (MetaExcelBorder) this.border.clone());
        newObject.setHAlign(this.hAlign);
        newObject.setVAlign(this.vAlign);
        newObject.setBackColor(this.backColor);
        newObject.setForeColor(this.foreColor);
        newObject.setWrapText(this.wrapText);
        return newObject;
    }

    /**
     * 创建当前类的新的实例
     *
     * @return 新的实例
     */
    public AbstractMetaObject newInstance() {
        return new MetaExcelDisplay();
    }
}
