/*
 * Holds one report data table together with a keyed collection of MetaReportDataField children.
 * Its own properties are a key, caption, description, bound DB table key, statement text, filter
 * and a source type code. Each "Field" child is created and pre-processed in createChildMetaObject
 * before it joins the collection. clone lets the collection base copy its contents, then copies
 * the seven scalar properties onto the result.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 数据源 - 表，由若干字段组成
 */
public class MetaReportDataTable extends GenericKeyCollectionWithKey<MetaReportDataField> {

    public static final String TAG_NAME = "Table";

    /**
     * String properties start as "" and sourceType as -1. Setters store values unchecked,
     * including null.
     */
    private String key = "";
    private String caption = "";

    private String description = "";

    private String dbTableKey = "";
    /**
     * Statement text, read and written only through setStateument and getStateument.
     */
    private String stateument = "";
    private String filter = "";

    private int sourceType = -1;

    /**
     * Overrides the base getKey, so the key stored in this class answers it; the value is "" until
     * setKey is called.
     */
    @Override
    public String getKey() {
        return this.key;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Handles only the exact tag "Field". The new field is pre-processed with the same env, doc,
     * node, flag and runType before add stores it, so it joins the collection already processed.
     * Any other tag returns null and creates nothing.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;

        if ("Field".equals(tagName)) {
            MetaReportDataField field = new MetaReportDataField();
            field.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(field);

            resultMetaObject = field;
        }

        return resultMetaObject;
    }

    /**
     * 设置表的key，为字符串<br>
     *
     * @param key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 设置表的caption，为字符串
     *
     * @param caption
     */
    public void setCaption(String caption) {
        this.caption = caption;
    }

    /**
     * 获取表的caption
     *
     * @return
     */
    public String getCaption() {
        return this.caption;
    }

    /**
     * 设置表的description，为字符串
     *
     * @param description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 获取表的description
     *
     * @return
     */
    public String getDescription() {
        return this.description;
    }

    /**
     * 设置表绑定的DB表Key，为字符串<br>
     *
     * @param dbTableKey
     */
    public void setDBTableKey(String dbTableKey) {
        this.dbTableKey = dbTableKey;
    }

    /**
     * 获取表绑定的DB表Key
     *
     * @return
     */
    public String getDBTableKey() {
        return this.dbTableKey;
    }

    /**
     * 设置表绑定的语句，为字符串<br>
     *
     * @param statement
     */
    public void setStateument(String statement) {
        this.stateument = statement;
    }

    /**
     * 获取表绑定的语句
     *
     * @return
     */
    public String getStateument() {
        return this.stateument;
    }

    /**
     * 设置表绑定的过滤条件
     *
     * @param filter
     */
    public void setFilter(String filter) {
        this.filter = filter;
    }

    /**
     * 获取表绑定的过滤条件
     *
     * @return
     */
    public String getFilter() {
        return this.filter;
    }

    /**
     * 设置表数据源的类型
     *
     * @param sourceType
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 获取表数据源的类型
     *
     * @return
     */
    public int getSourceType() {
        return this.sourceType;
    }

    /**
     * Leaves nodeList unchanged; the fields in the collection are not reported through this
     * method.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> nodeList) {
        // do nothing
    }

    /**
     * Returns an empty table with default values and no fields.
     */
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportDataTable();
    }

    /**
     * The cast requires super.clone() to return a MetaReportDataTable. The seven scalar fields are
     * private to this class, so they are copied explicitly after the base has produced the copy.
     */
    @Override
    public AbstractMetaObject clone() {
        MetaReportDataTable newTable = (MetaReportDataTable) super.clone();
        newTable.setKey(this.key);
        newTable.setCaption(this.caption);
        newTable.setDescription(this.description);
        newTable.setDBTableKey(this.dbTableKey);
        newTable.setStateument(this.stateument);
        newTable.setFilter(this.filter);
        newTable.setSourceType(this.sourceType);

        return newTable;
    }

}
