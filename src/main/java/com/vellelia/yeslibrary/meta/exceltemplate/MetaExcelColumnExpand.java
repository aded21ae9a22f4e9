/*
 * Script-bearing metadata node with the tag ColumnExpand, describing how a column is expanded.
 * Each expansion stores an expansion type, a source type and the key of a column. Everything else,
 * including the tag handling and the base cloning, comes from MetaBaseScript. clone adds the three
 * values here to the parent's copy.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

public class MetaExcelColumnExpand extends MetaBaseScript {
    public static final String TAG_NAME = "ColumnExpand";

    /**
     * Both codes start at -1, the same value the type parse methods return for an unknown name, so
     * -1 reads as unset.
     */
    private int expandType = -1;
    private int sourceType = -1;
    private String columnKey = "";

    public MetaExcelColumnExpand() {
        super(TAG_NAME);
    }

    public void setExpandType(int expandType) {
        this.expandType = expandType;
    }

    public int getExpandType() {
        return this.expandType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setColumnKey(String columnKey) {
        this.columnKey = columnKey;
    }

    public String getColumnKey() {
        return this.columnKey;
    }

    /**
     * 克隆一个数据, 会创建新的对象
     *
     * @return 克隆后的新数据
     */
    public MetaExcelColumnExpand clone() {
        // The cast works only if the parent's clone returns a MetaExcelColumnExpand. The three
        // values kept by this class are then copied onto that object.
        MetaExcelColumnExpand newColumnExpand = (MetaExcelColumnExpand) super.clone();
        newColumnExpand.setExpandType(this.expandType);
        newColumnExpand.setSourceType(this.sourceType);
        newColumnExpand.setColumnKey(this.columnKey);
        return newColumnExpand;
    }

    /**
     * 创建当前类的新的实例
     *
     * @return 新的实例
     */
    public MetaExcelColumnExpand newInstance() {
        return new MetaExcelColumnExpand();
    }
}
