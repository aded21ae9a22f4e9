/*
 * Holds how a report element is drawn: optional font, format and border children plus alignment
 * codes, colors and a show type. While a document is parsed, createChildMetaObject builds the
 * child for a "Font", "Format" or "Border" element and returns it to the caller to fill in.
 * getChildMetaObjects exposes those same three children. clone gives the copy its own child
 * objects and copies the plain values. The ensure methods let code that builds a display in memory
 * get a child without checking for null first.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportDisplay extends AbstractMetaObject {

    private MetaReportFont font = null;

    private MetaReportFormat format = null;

    private MetaReportBorder border = null;

    /**
     * Alignment codes start at 1 and 16; they are stored and copied by clone as given, and nothing
     * in this class reads their meaning.
     */
    private int hAlign = 1;
    private int vAlign = 16;

    /**
     * Colors and show type start as empty strings rather than null, so callers that never set them
     * still get a non-null value.
     */
    private String backColor = "";

    private String foreColor = "";

    private String showType = "";

    public static final String TAG_NAME = "Display";

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        addAll2(list, this.font, this.format, this.border);
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public void setFont(MetaReportFont font) {
        this.font = font;
    }

    public MetaReportFont getFont() {
        return this.font;
    }

    /**
     * Creates and stores a font only when none exists, so repeated calls return the same object;
     * unlike getFont it never returns null.
     */
    public MetaReportFont ensureFont() {
        if (this.font == null) {
            this.font = new MetaReportFont();
        }
        return this.font;
    }

    public void setFormat(MetaReportFormat format) {
        this.format = format;
    }

    public MetaReportFormat getFormat() {
        return this.format;
    }

    public MetaReportFormat ensureFormat() {
        if (this.format == null) {
            this.format = new MetaReportFormat();
        }
        return this.format;
    }

    public void setBorder(MetaReportBorder border) {
        this.border = border;
    }

    public MetaReportBorder getBorder() {
        return this.border;
    }

    public MetaReportBorder ensureBorder() {
        if (this.border == null) {
            this.border = new MetaReportBorder();
        }
        return this.border;
    }

    public void setHAlign(int align) {
        this.hAlign = align;
    }

    public int getHAlign() {
        return this.hAlign;
    }

    public void setVAlign(int align) {
        this.vAlign = align;
    }

    public int getVAlign() {
        return this.vAlign;
    }

    public String getBackColor() {
        return this.backColor;
    }

    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public String getForeColor() {
        return this.foreColor;
    }

    public void setForeColor(String foreColor) {
        this.foreColor = foreColor;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getShowType() {
        return showType;
    }

    /**
     * Names are matched case-sensitively, and a second element of the same kind replaces the child
     * built earlier; any other name returns null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String acceptElementName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        if ("Font".equals(acceptElementName)) {
            this.font = new MetaReportFont();
            resultMetaObject = this.font;
        } else if ("Format".equals(acceptElementName)) {
            this.format = new MetaReportFormat();
            resultMetaObject = this.format;
        } else if ("Border".equals(acceptElementName)) {
            this.border = new MetaReportBorder();
            resultMetaObject = this.border;
        }
        return resultMetaObject;
    }

    @Override
    public AbstractMetaObject clone() {
        // Uses newInstance rather than a constructor, so a subclass that overrides newInstance
        // must still return a MetaReportDisplay or this cast fails.
        MetaReportDisplay newObject = (MetaReportDisplay) newInstance();
        // Each present child is cloned rather than shared, so later edits to the copy's font,
        // format or border do not reach this object; the border's clone result needs a cast, the
        // others are assigned directly.
        newObject.setFont((this.font == null) ? null : this.font.clone());
        newObject.setFormat((this.format == null) ? null : this.format.clone());
        newObject.setBorder((this.border == null) ? null : (MetaReportBorder) this.border.clone());
        newObject.setHAlign(this.hAlign);
        newObject.setVAlign(this.vAlign);
        newObject.setBackColor(this.backColor);
        newObject.setForeColor(this.foreColor);
        newObject.setShowType(this.showType);
        return newObject;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportDisplay();
    }
}
