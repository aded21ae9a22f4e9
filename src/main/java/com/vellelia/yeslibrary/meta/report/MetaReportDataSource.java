/*
 * Holds a keyed collection of MetaReportDataTable objects, one per "Table" child, plus a key of
 * its own. createChildMetaObject creates and pre-processes each table before adding it to the
 * collection. clone lets the collection base copy its contents, then copies the key onto the
 * result.
 */
package com.vellelia.yeslibrary.meta.report;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollectionWithKey;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaReportDataSource extends GenericKeyCollectionWithKey<MetaReportDataTable> {

    public static final String TAG_NAME = "DataSource";

    /**
     * Starts as null, unlike the empty-string defaults in the other report classes, so getKey
     * returns null until setKey is called.
     */
    private String key = null;

    @Override
    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Only the exact tag "Table" is handled: the new table is pre-processed with the same env,
     * doc, node, flag and runType, then added to this collection. Any other tag returns null and
     * adds nothing.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;

        if (MetaReportDataTable.TAG_NAME.equals(tagName)) {
            MetaReportDataTable table = new MetaReportDataTable();
            table.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(table);

            resultMetaObject = table;
        }
        return resultMetaObject;
    }

    /**
     * Adds nothing to nodeList; the tables held in the collection are not listed by this method.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> nodeList) {
        // do nothing
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaReportDataSource();
    }

    /**
     * The cast requires super.clone() to return a MetaReportDataSource. The key is private to this
     * class, so it is set here after the base has produced the copy.
     */
    @Override
    public AbstractMetaObject clone() {
        MetaReportDataSource newSource = (MetaReportDataSource) super.clone();
        newSource.setKey(this.key);

        return newSource;
    }

}
