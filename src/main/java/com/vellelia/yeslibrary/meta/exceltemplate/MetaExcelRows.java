/*
 * Collection node with the tag Rows that holds the rows of a template sheet in the order they were
 * read. Each Row tag met while reading creates a MetaExcelRow, which is appended to the collection
 * and returned to the reader to fill in.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaExcelRows extends GenericNoKeyCollection<MetaExcelRow> {
    public static final String TAG_NAME = "Rows";

    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject metaObject = null;
        // Only the exact, case-sensitive tag "Row" creates a row. The row is added before it is
        // filled, so rows keep the order in which they appear in the document.
        if ("Row".equals(tagName)) {
            MetaExcelRow metaExcelRow = new MetaExcelRow();
            metaObject = metaExcelRow;
            this.add(metaExcelRow);
        }
        return metaObject;
    }

    /**
     * Lists nothing, so the rows are reached through the collection rather than through this
     * method.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {

    }

    /**
     * 创建当前类的新的实例
     *
     * @return 新的实例
     */
    public AbstractMetaObject newInstance() {
        return new MetaExcelRows();
    }
}
