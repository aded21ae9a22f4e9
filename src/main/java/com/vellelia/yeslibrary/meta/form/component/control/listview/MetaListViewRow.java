/*
 * Holds the look of a list view row as separator, margin and colour settings, plus the swipe
 * action collection. All of these are strings that start empty, except the separator offset and
 * the action collection, which start null. The action collection is created only when a
 * RowActionCollection child tag is read; getChildMetaObjects reports it back. clone builds a new
 * row by hand instead of calling super.clone.
 */
package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 表示表格列表的行对象,包括：<br>
 * · 分隔符的相关样式.<br>
 * · 分隔符的颜色.<br>
 * · 分隔符的偏移量.<br>
 * · 行顶部边框宽度.<br>
 * · 选择行的背景颜色.<br>
 * · 点击高亮背景色.<br>
 * · 背景色<br>
 * · 滑动行的事件回复<br><br>
 */
public class MetaListViewRow extends AbstractMetaObject {

    /**
     * 分隔符的相关样式
     */
    private String separatorStyle = "";
    /**
     * 分隔符的颜色
     */
    private String separatorColor = "";
    /**
     * 分隔符的偏移量
     */
    private DefSize separatorOffset = null;
    /**
     * 行顶部边框宽度
     */
    private String topMargin = "";
    /**
     * 选择行的背景颜色
     */
    private String selectColor = "";
    /**
     * 点击高亮背景色
     */
    private String highlightColor = "";
    /**
     * 背景色
     */
    private String backColor = "";
    /**
     * 滑动行的事件恢复
     */
    private MetaRowActionCollection actionCollection;

    // Tag Name
    public static final String TAG_NAME = "ListViewRow";

    /**
     * 获取分隔符的相关样式
     */
    public String getSeparatorStyle() {
        return separatorStyle;
    }

    /**
     * 设置分隔符的相关样式
     *
     * @param separatorStyle
     */
    public void setSeparatorStyle(String separatorStyle) {
        this.separatorStyle = separatorStyle;
    }

    /**
     * 获取分隔符的颜色
     */
    public String getSeparatorColor() {
        return separatorColor;
    }

    /**
     * 设置分隔符的颜色
     *
     * @param separatorColor
     */
    public void setSeparatorColor(String separatorColor) {
        this.separatorColor = separatorColor;
    }

    /**
     * 获取分隔符的偏移量
     */
    public DefSize getSeparatorOffset() {
        return separatorOffset;
    }

    /**
     * 设置分隔符的偏移量
     *
     * @param separatorOffset
     */
    public void setSeparatorOffset(DefSize separatorOffset) {
        this.separatorOffset = separatorOffset;
    }

    /**
     * 获取行顶部边框宽度
     */
    public String getTopMargin() {
        return topMargin;
    }

    /**
     * 设置行顶部边框宽度
     *
     * @param topMargin
     */
    public void setTopMargin(String topMargin) {
        this.topMargin = topMargin;
    }

    /**
     * 获取选择行的背景颜色
     */
    public String getSelectColor() {
        return selectColor;
    }

    /**
     * 设置选择行的背景颜色
     *
     * @param selectColor
     */
    public void setSelectColor(String selectColor) {
        this.selectColor = selectColor;
    }

    /**
     * 获取点击高亮背景色
     */
    public String getHighlightColor() {
        return highlightColor;
    }

    /**
     * 设置点击高亮背景色
     *
     * @param highlightColor
     */
    public void setHighlightColor(String highlightColor) {
        this.highlightColor = highlightColor;
    }

    /**
     * 获取背景色
     */
    public String getBackColor() {
        return backColor;
    }

    /**
     * 设置背景色
     *
     * @param backColor
     */
    public void setBackColor(String backColor) {
        this.backColor = backColor;
    }

    public MetaRowActionCollection getActionCollection() {
        return actionCollection;
    }

    public void setActionCollection(MetaRowActionCollection actionCollection) {
        this.actionCollection = actionCollection;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        // The action collection is passed even when it is still null because no
        // RowActionCollection tag was read.
        addAll(list, new AbstractMetaObject[]{actionCollection});
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // The match ignores case, and tagName must not be null because it is the object the method
        // is called on. Each matching tag replaces any earlier collection. Any other tag returns
        // null.
        if (tagName.equalsIgnoreCase("RowActionCollection")) {
            this.actionCollection = new MetaRowActionCollection();
            resultMetaObject = this.actionCollection;
        }
        return resultMetaObject;
    }

    @Override
    public MetaListViewRow clone() {
        // A fresh object is used, so only the fields set below are carried over to the copy.
        MetaListViewRow newObj = new MetaListViewRow();
        newObj.setSeparatorColor(this.separatorColor);
        newObj.setSeparatorStyle(this.separatorStyle);
        // The copy gets the same DefSize reference for the separator offset as the original.
        newObj.setSeparatorOffset(this.separatorOffset);
        newObj.setTopMargin(this.topMargin);
        newObj.setSelectColor(this.selectColor);
        newObj.setHighlightColor(this.highlightColor);
        newObj.setBackColor(this.backColor);
        // The action collection is the only member that is cloned; a null collection stays null in
        // the copy.
        newObj.setActionCollection(this.actionCollection == null ? null : this.actionCollection.clone());
        return newObj;
    }

    @Override
    public MetaListViewRow newInstance() {
        return new MetaListViewRow();
    }
}
