package com.vellelia.yeslibrary.meta.form.component.control.listview;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Keyed collection of list view columns. Each ListViewColumn child tag, matched without regard to
 * case, produces a new column that is pre-processed from its node and then added. Any other tag
 * returns null and nothing is added. clone relies on GenericKeyCollection, and the collection
 * lists no children of its own for traversal.
 */
public class MetaListViewColumnCollection extends GenericKeyCollection<MetaListViewColumn> {

    // Tag Name
    public static final String TAG_NAME = "ListViewColumnCollection";

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject child = null;
        // tagName must not be null, because equalsIgnoreCase is called on it.
        if (tagName.equalsIgnoreCase(MetaListViewColumn.TAG_NAME)) {
            child = new MetaListViewColumn();
            // The column is pre-processed from its node before add, so it enters the collection
            // already filled from that node.
            child.preProcessMetaObject(env, doc, node, flag, runType);
            add((MetaListViewColumn) child);
        }
        return child;
    }

    /**
     * Left empty, so the collection contributes no child objects when children are listed.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public MetaListViewColumnCollection clone() {
        return (MetaListViewColumnCollection) super.clone();
    }

    @Override
    public MetaListViewColumnCollection newInstance() {
        return new MetaListViewColumnCollection();
    }
}
