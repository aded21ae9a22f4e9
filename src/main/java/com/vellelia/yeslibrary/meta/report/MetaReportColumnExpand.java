/*
 * Extends the base script metadata type with three column-expansion settings: an expand type, a
 * source type and a bound column key. The constructor passes the tag name "ColumnExpand" to the
 * base. clone lets the base copy its own state first, then copies the three settings onto the
 * result.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaReportColumnExpand extends MetaBaseScript {

    /**
     * Both type codes start at -1 and keep that value until a setter stores another one.
     */
    private int expandType = -1;

    private int sourceType = -1;

    /**
     * The column key starts as "" and is stored unchecked by setColumnKey.
     */
    private String columnKey = "";

    public static final String TAG_NAME = "ColumnExpand";

    public MetaReportColumnExpand() {
        super(TAG_NAME);
    }

    /**
     * 设置列扩展方式，为整型
     *
     * @param expandType
     */
    public void setExpandType(int expandType) {
        this.expandType = expandType;
    }

    /**
     * 获取列扩展方式
     *
     * @return
     */
    public int getExpandType() {
        return this.expandType;
    }

    /**
     * 设置列数据源类型，为整型
     *
     * @param sourceType
     */
    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    /**
     * 获取列数据源类型
     *
     * @return
     */
    public int getSourceType() {
        return this.sourceType;
    }

    /**
     * 设置列扩展绑定的列key
     *
     * @param columnKey
     */
    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    /**
     * 获取列扩展绑定的列key
     *
     * @return
     */
    public String getColumnKey() {
        return this.columnKey;
    }

    /**
     * The cast requires super.clone() to return a MetaReportColumnExpand. The three fields
     * declared here are then copied on top of whatever the base copied.
     */
    @Override
    public MetaReportColumnExpand clone() {
        MetaReportColumnExpand newColumnExpand = (MetaReportColumnExpand) super.clone();

        newColumnExpand.setExpandType(this.expandType);
        newColumnExpand.setSourceType(this.sourceType);
        newColumnExpand.setColumnKey(this.columnKey);

        return newColumnExpand;
    }

    /**
     * The covariant return type lets callers get a MetaReportColumnExpand without casting.
     */
    @Override
    public MetaReportColumnExpand newInstance() {
        return new MetaReportColumnExpand();
    }

}
