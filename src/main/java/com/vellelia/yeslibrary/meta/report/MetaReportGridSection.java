/*
 * Describes one section of a report grid: a key, a caption, a type code, and optional column and
 * row collections. During parsing createChildMetaObject builds the columns or rows collection for
 * the matching element name. Unlike the other classes here, it throws for any other name instead
 * of returning null. clone copies the plain values and clones both collections, and clear empties
 * the collections while keeping them and the other fields in place.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.Arrays;
import java.util.LinkedList;

/**
 * 表示表格节
 */
public class MetaReportGridSection extends AbstractMetaObject {

    /**
     * 表示Document下的唯一标识键
     */
    private String key = "";

    /**
     * 表示Document下的标题
     */
    private String caption = "";

    /**
     * 表示MetaSection类型
     */
    private int type = -1;

    /**
     * 表示MetaSection中列信息
     */
    private MetaReportGridColumns columns = null;

    /**
     * 表示MetaSection中行信息
     */
    private MetaReportGridRows rows = null;

    public static final String TAG_NAME = "Section";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String acceptElementName, Object flag, int runType) throws MetaException {
        // "Columns" and "Rows" match in any letter case; a repeated element replaces the
        // collection built earlier, together with anything already added to it.
        if (acceptElementName.equalsIgnoreCase("Columns")) {
            this.columns = new MetaReportGridColumns();
            return this.columns;
        }
        if (acceptElementName.equalsIgnoreCase("Rows")) {
            this.rows = new MetaReportGridRows();
            return this.rows;
        }
        // Reports the unexpected element name in the error details so parsing stops instead of
        // silently ignoring the element.
        throw new MetaException(MetaException.NO_ACTION_DEFINED, new ErrorInfo(R.string.NoActionDefined, Arrays.asList(acceptElementName)));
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

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return this.type;
    }

    public void setColumns(MetaReportGridColumns columns) {
        this.columns = columns;
    }

    public MetaReportGridColumns getColumns() {
        return this.columns;
    }

    public void setRows(MetaReportGridRows rows) {
        this.rows = rows;
    }

    public MetaReportGridRows getRows() {
        return this.rows;
    }

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
        addAll2(list, columns, rows);
    }

    @Override
    public AbstractMetaObject clone() {
        MetaReportGridSection newGridSection = new MetaReportGridSection();
        newGridSection.setKey(this.key);
        newGridSection.setCaption(this.caption);
        newGridSection.setType(this.type);
        // Both collections are cloned and cast back to their own types, so the copy does not share
        // column or row lists with this section.
        newGridSection.setColumns((this.columns == null) ? null : (MetaReportGridColumns) this.columns.clone());
        newGridSection.setRows((this.rows == null) ? null : (MetaReportGridRows) this.rows.clone());
        return newGridSection;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportGridSection();
    }

    /**
     * Removes the items but keeps the collection objects, so getColumns and getRows still return
     * the same instances; a missing collection is skipped.
     */
    public void clear() {
        if (this.columns != null) {
            this.columns.clear();
        }
        if (this.rows != null) {
            this.rows.clear();
        }
    }
}
