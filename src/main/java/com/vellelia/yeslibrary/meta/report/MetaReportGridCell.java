/*
 * Describes one report grid cell: its key, caption and data source (table, field, formula,
 * implementation), its merge span, padding, overflow and group settings, and how it handles empty
 * content and images. Four optional children carry richer settings: row expansion, row grouping,
 * column expansion and display. createChildMetaObject builds those children from element names
 * during parsing, and getChildMetaObjects exposes them. clone copies every field and gives the
 * copy its own clones of the children.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * 表示表格单元
 */
public class MetaReportGridCell extends AbstractMetaObject {
    public static final String TAG_NAME = "Cell";

    /**
     * 表示标识
     */
    private String key = "";
    private String caption = "";

    /**
     * 表示内容类型
     */
    private int contentType = 0;
    /**
     * Source type starts at -1, while content and group types start at 0; these codes are stored
     * and cloned here without being read.
     */
    private int sourceType = -1;
    /**
     * Text settings default to empty strings rather than null.
     */
    private String tableKey = "";
    private String fieldKey = "";
    private String formula = "";
    private String impl = "";
    private String pageNo = "";

    /**
     * 表示组类型
     */
    private int groupType = 0;

    /**
     * 表示格子信息
     */
    private boolean isMerged = false;
    private boolean isMergedHead = false;
    /**
     * Spans start at 0 and are set together with the merge flags through their setters; nothing
     * here checks that they agree.
     */
    private int mergedRowSpan = 0;
    private int mergedColumnSpan = 0;

    /**
     * 表示内容和格子之间的Padding
     */
    private String padding = "";

    /**
     * 表示加长方式
     */
    private int overflow = 0;

    /**
     * 表示是否合并了明细
     */
    private boolean mergeDetail = false;

    /**
     * 表示是否合并了顶部组
     */
    private boolean mergeTopGroup = false;

    /**
     * 表示是否合并了底部组
     */
    private boolean mergeBottomGroup = false;

    /**
     * 表示行伸缩类型
     */
    private boolean isRowExpand = false;

    /**
     * 表示列伸缩类型
     */
    private boolean isColumnExpand = false;

    /**
     * 表示行伸缩信息
     */
    private MetaReportRowExpand rowExpand = null;

    /**
     * 表示行分组信息
     */
    private MetaReportRowGroup rowGroup = null;

    /**
     * 表示列伸缩信息
     */
    private MetaReportColumnExpand columnExpand = null;

    /**
     * 表示显示信息
     */
    private MetaReportDisplay display = null;

    /**
     * 是否为关键字
     */
    private boolean isPrimary = false;

    /**
     * 空内容是否填补
     */
    private boolean fillEmptyContent = false;

    /**
     * 图片相对路径/URL
     */
    private int imageSourceType = 1;
    /**
     * Paired with imageSourceType; defaults to an empty string.
     */
    private String path = "";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Matches the four names case-sensitively, stores each new child in its field, replacing any
     * earlier one, and returns it so the caller can fill it; any other name returns null. Creating
     * a RowExpand or ColumnExpand child does not set the isRowExpand or isColumnExpand flag.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String acceptElementName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        if ("RowExpand".equals(acceptElementName)) {
            this.rowExpand = new MetaReportRowExpand();
            resultMetaObject = this.rowExpand;
        } else if ("RowGroup".equals(acceptElementName)) {
            this.rowGroup = new MetaReportRowGroup();
            resultMetaObject = this.rowGroup;
        } else if ("ColumnExpand".equals(acceptElementName)) {
            this.columnExpand = new MetaReportColumnExpand();
            resultMetaObject = this.columnExpand;
        } else if ("Display".equals(acceptElementName)) {
            this.display = new MetaReportDisplay();
            resultMetaObject = this.display;
        }

        return resultMetaObject;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getCaption() {
        return this.caption;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentType() {
        return this.contentType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return this.sourceType;
    }

    public void setTableKey(String tableKey) {
        this.tableKey = tableKey;
    }

    public String getTableKey() {
        return this.tableKey;
    }

    public void setFieldKey(String fieldKey) {
        this.fieldKey = fieldKey;
    }

    public String getFieldKey() {
        return this.fieldKey;
    }

    public void setFormula(String formula) {
        this.formula = formula;
    }

    public String getFormula() {
        return this.formula;
    }

    public void setImpl(String impl) {
        this.impl = impl;
    }

    public String getImpl() {
        return this.impl;
    }

    public void setPageNo(String pageNo) {
        this.pageNo = pageNo;
    }

    public String getPageNo() {
        return this.pageNo;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    public int getGroupType() {
        return this.groupType;
    }

    public void setMerged(boolean isMerged) {
        this.isMerged = isMerged;
    }

    public boolean isMerged() {
        return this.isMerged;
    }

    public void setMergedHead(boolean isMergedHead) {
        this.isMergedHead = isMergedHead;
    }

    public boolean isMergedHead() {
        return this.isMergedHead;
    }

    public void setMergedRowSpan(int mergedRowSpan) {
        this.mergedRowSpan = mergedRowSpan;
    }

    public int getMergedRowSpan() {
        return this.mergedRowSpan;
    }

    public void setMergedColumnSpan(int mergedColumnSpan) {
        this.mergedColumnSpan = mergedColumnSpan;
    }

    public int getMergedColumnSpan() {
        return this.mergedColumnSpan;
    }

    public String getPadding() {
        return this.padding;
    }

    public void setPadding(String padding) {
        this.padding = padding;
    }

    public void setOverflow(int overflow) {
        this.overflow = overflow;
    }

    public int getOverflow() {
        return this.overflow;
    }

    public void setMergeDetail(boolean mergeDetail) {
        this.mergeDetail = mergeDetail;
    }

    public boolean isMergeDetail() {
        return this.mergeDetail;
    }

    public void setMergeTopGroup(boolean mergeTopGroup) {
        this.mergeTopGroup = mergeTopGroup;
    }

    public boolean isMergeTopGroup() {
        return this.mergeTopGroup;
    }

    public void setMergeBottomGroup(boolean mergeBottomGroup) {
        this.mergeBottomGroup = mergeBottomGroup;
    }

    public boolean isMergeBottomGroup() {
        return this.mergeBottomGroup;
    }

    public void setRowExpand(MetaReportRowExpand rowExpand) {
        this.rowExpand = rowExpand;
    }

    public MetaReportRowExpand getRowExpand() {
        return this.rowExpand;
    }

    public void setRowGroup(MetaReportRowGroup rowGroup) {
        this.rowGroup = rowGroup;
    }

    public MetaReportRowGroup getRowGroup() {
        return this.rowGroup;
    }

    public void setColumnExpand(MetaReportColumnExpand columnExpand) {
        this.columnExpand = columnExpand;
    }

    public MetaReportColumnExpand getColumnExpand() {
        return this.columnExpand;
    }

    /**
     * This flag is independent of the rowExpand object; setting one does not change the other.
     */
    public void setIsRowExpand(boolean isRowExpand) {
        this.isRowExpand = isRowExpand;
    }

    public boolean isRowExpand() {
        return this.isRowExpand;
    }

    /**
     * Like the row flag, this does not create or clear columnExpand.
     */
    public void setIsColumnExpand(boolean isColumnExpand) {
        this.isColumnExpand = isColumnExpand;
    }

    public boolean isColumnExpand() {
        return this.isColumnExpand;
    }

    public void setPrimary(boolean isPrimary) {
        this.isPrimary = isPrimary;
    }

    public boolean isPrimary() {
        return this.isPrimary;
    }

    public void setFillEmptyContent(boolean fillEmptyContent) {
        this.fillEmptyContent = fillEmptyContent;
    }

    public boolean isFillEmptyContent() {
        return this.fillEmptyContent;
    }

    public void setDisplay(MetaReportDisplay display) {
        this.display = display;
    }

    public MetaReportDisplay getDisplay() {
        return this.display;
    }

    /**
     * Returns the existing display or creates and stores a new one, so it never returns null and
     * repeated calls share one object.
     */
    public MetaReportDisplay ensureDisplay() {
        if (this.display == null) {
            this.display = new MetaReportDisplay();
        }
        return this.display;
    }

    public void setImageSourceType(int imageSourceType) {
        this.imageSourceType = imageSourceType;
    }

    public int getImageSourceType() {
        return this.imageSourceType;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return this.path;
    }

    /**
     * Lists children in the order row expand, column expand, row group, display, which differs
     * from the order createChildMetaObject checks names.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        addAll2(list, this.rowExpand, this.columnExpand, this.rowGroup, this.display);
    }

    /**
     * Builds the copy with the constructor, so the result is always a MetaReportGridCell even when
     * called on a subclass.
     */
    @Override
    public AbstractMetaObject clone() {
        MetaReportGridCell newCell = new MetaReportGridCell();
        newCell.setKey(this.key);
        newCell.setCaption(this.caption);
        newCell.setContentType(this.contentType);
        newCell.setSourceType(this.sourceType);
        newCell.setTableKey(this.tableKey);
        newCell.setFieldKey(this.fieldKey);
        newCell.setFormula(this.formula);
        newCell.setImpl(this.impl);
        newCell.setPageNo(this.pageNo);
        newCell.setGroupType(this.groupType);
        newCell.setMerged(this.isMerged);
        newCell.setMergedHead(this.isMergedHead);
        newCell.setMergedRowSpan(this.mergedRowSpan);
        newCell.setMergedColumnSpan(this.mergedColumnSpan);
        newCell.setPadding(this.padding);
        newCell.setOverflow(this.overflow);
        newCell.setMergeDetail(this.mergeDetail);
        newCell.setMergeTopGroup(this.mergeTopGroup);
        newCell.setMergeBottomGroup(this.mergeBottomGroup);
        newCell.setIsRowExpand(this.isRowExpand);
        newCell.setIsColumnExpand(this.isColumnExpand);
        // Each present child is cloned rather than shared; row expand and row group clones already
        // return their own types, and the display clone needs a cast.
        newCell.setRowExpand((this.rowExpand == null) ? null : this.rowExpand.clone());
        newCell.setRowGroup((this.rowGroup == null) ? null : this.rowGroup.clone());
        newCell.setColumnExpand((this.columnExpand == null) ? null : this.columnExpand.clone());
        newCell.setDisplay((this.display == null) ? null : (MetaReportDisplay) this.display.clone());
        newCell.setPrimary(this.isPrimary);
        newCell.setFillEmptyContent(this.fillEmptyContent);
        newCell.setImageSourceType(this.imageSourceType);
        newCell.setPath(this.path);
        return newCell;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportGridCell();
    }
}
