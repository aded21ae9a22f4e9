/*
 * Holds the four sides of a report border, each as an int style code and a string color. The
 * object has no child elements: createChildMetaObject returns null and getChildMetaObjects adds
 * nothing. clone builds a copy through newInstance and copies all eight values onto it.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportBorder extends AbstractMetaObject {

    /**
     * Styles start at 0 and colors at "". Setters store values unchecked, so any int or string,
     * including null, is kept as given.
     */
    private int leftStyle = 0;
    private String leftColor = "";
    private int topStyle = 0;
    private String topColor = "";
    private int rightStyle = 0;
    private String rightColor = "";
    private int bottomStyle = 0;
    private String bottomColor = "";

    public static final String TAG_NAME = "Border";

    /**
     * Adds nothing to nodeList, leaving the list exactly as the caller passed it.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> nodeList) {
        // no child
    }

    /**
     * Returns "Border", the value of TAG_NAME.
     */
    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * 设置左边框样式，为整型
     *
     * @param leftStyle
     */
    public void setLeftStyle(int leftStyle) {
        this.leftStyle = leftStyle;
    }

    /**
     * 获取左边框样式
     *
     * @return
     */
    public int getLeftStyle() {
        return this.leftStyle;
    }

    /**
     * 设置左边框颜色 ，为字符串
     *
     * @param leftColor
     */
    public void setLeftColor(String leftColor) {
        // Colors are free-form strings, and no format is parsed or checked here.
        this.leftColor = leftColor;
    }

    /**
     * 获取左边框颜色
     *
     * @return
     */
    public String getLeftColor() {
        return this.leftColor;
    }

    /**
     * 设置上边框样式，为整型
     *
     * @param topStyle
     */
    public void setTopStyle(int topStyle) {
        this.topStyle = topStyle;
    }

    /**
     * 获取上边框样式
     *
     * @return
     */
    public int getTopStyle() {
        return this.topStyle;
    }

    /**
     * 设置上边框颜色 ，为字符串
     *
     * @param topColor
     */
    public void setTopColor(String topColor) {
        this.topColor = topColor;
    }

    /**
     * 获取上边框颜色
     *
     * @return
     */
    public String getTopColor() {
        return this.topColor;
    }

    /**
     * 设置右边框样式，为整型
     *
     * @param rightStyle
     */
    public void setRightStyle(int rightStyle) {
        this.rightStyle = rightStyle;
    }

    /**
     * 获取右边框样式
     *
     * @return
     */
    public int getRightStyle() {
        return this.rightStyle;
    }

    /**
     * 设置右边框颜色 ，为字符串
     *
     * @param rightColor
     */
    public void setRightColor(String rightColor) {
        this.rightColor = rightColor;
    }

    /**
     * 获取右边框颜色
     *
     * @return
     */
    public String getRightColor() {
        return this.rightColor;
    }

    /**
     * 设置下边框样式，为整型
     *
     * @param bottomStyle
     */
    public void setBottomStyle(int bottomStyle) {
        this.bottomStyle = bottomStyle;
    }

    /**
     * 获取下边框样式
     *
     * @return
     */
    public int getBottomStyle() {
        return this.bottomStyle;
    }

    /**
     * 设置下边框颜色 ，为字符串
     *
     * @param bottomColor
     */
    public void setBottomColor(String bottomColor) {
        this.bottomColor = bottomColor;
    }

    /**
     * 获取下边框颜色
     *
     * @return
     */
    public String getBottomColor() {
        return bottomColor;
    }

    /**
     * Every tag, whatever its name, yields null, and no child object is created or stored.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        return null;
    }

    /**
     * The copy is built through newInstance, so the cast relies on newInstance returning a
     * MetaReportBorder, as the override below does. The eight values are then copied one by one.
     * The color strings are immutable, so the copy may share them with the original.
     */
    @Override
    public AbstractMetaObject clone() {
        MetaReportBorder newObject = (MetaReportBorder) this.newInstance();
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
     * Returns a border with all four styles at 0 and all four colors empty.
     */
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportBorder();
    }

}
