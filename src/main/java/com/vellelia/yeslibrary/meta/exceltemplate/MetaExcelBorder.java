/*
 * Holds the style and colour of the border on each of a cell's four sides, as a leaf node with the
 * tag Border in the template metadata tree. It has no child objects: it lists none and builds none
 * from child tags. clone copies all eight values onto a fresh instance from newInstance.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExcelBorder extends AbstractMetaObject {
    public static final String TAG_NAME = "Border";

    /**
     * The style fields start at 0, the same value as ExcelCellBorderType.Border_None. The colours
     * start as empty strings rather than null.
     */
    private int leftStyle = 0;
    private String leftColor = "";

    private int topStyle = 0;
    private String topColor = "";

    private int rightStyle = 0;
    private String rightColor = "";

    private int bottomStyle = 0;
    private String bottomColor = "";

    /**
     * Left empty because a border has no child objects to contribute to the traversal.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    public void setLeftStyle(int leftStyle) {
        this.leftStyle = leftStyle;
    }

    public int getLeftStyle() {
        return this.leftStyle;
    }

    public void setLeftColor(String leftColor) {
        this.leftColor = leftColor;
    }

    public String getLeftColor() {
        return this.leftColor;
    }

    public void setTopStyle(int topStyle) {
        this.topStyle = topStyle;
    }

    public int getTopStyle() {
        return this.topStyle;
    }

    public void setTopColor(String topColor) {
        this.topColor = topColor;
    }

    public String getTopColor() {
        return this.topColor;
    }

    public void setRightStyle(int rightStyle) {
        this.rightStyle = rightStyle;
    }

    public int getRightStyle() {
        return this.rightStyle;
    }

    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    public String getRightColor() {
        return this.rightColor;
    }

    public void setBottomStyle(int bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    public int getBottomStyle() {
        return this.bottomStyle;
    }

    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    public String getBottomColor() {
        return this.bottomColor;
    }

    /**
     * Returns null for every tag, so no element nested under a Border node turns into a child
     * object.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    /**
     * 克隆一个数据, 会创建新的对象
     *
     * @return 克隆后的新数据
     */
    public AbstractMetaObject clone() {
        // Builds the copy through newInstance and then copies each side's style and colour through
        // its setter. The String colours are shared by reference, and since Strings cannot change,
        // the copy and the original stay independent.
        MetaExcelBorder newObject = (MetaExcelBorder) this.newInstance();
        newObject.setLeftStyle(this.leftStyle);
        newObject.setLeftColor(this.leftColor);
        newObject.setTopStyle(this.topStyle);
        newObject.setTopColor(this.topColor);
        newObject.setRightStyle(this.rightStyle);
        newObject.setRightColor(this.rightColor);
        newObject.setBottomStyle(this.bottomStyle);
        newObject.setBottomColor(this.bottomColor);
        return newObject;
    }

    /**
     * 创建当前类的新的实例
     *
     * @return 新的实例
     */
    public AbstractMetaObject newInstance() {
        return new MetaExcelBorder();
    }
}
