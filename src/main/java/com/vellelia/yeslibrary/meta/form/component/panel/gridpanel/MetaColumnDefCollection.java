/*
 * Holds the ColumnDef entries of a grid panel's column definitions in the order they are read,
 * together with a column gap that clone carries over.
 */
package com.vellelia.yeslibrary.meta.form.component.panel.gridpanel;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Column definitions of a grid layout plus a shared column gap, 0 unless set.
 */
public class MetaColumnDefCollection extends GenericNoKeyCollection<MetaColumnDef> {
    public static final String TAG_NAME = "ColumnDefCollection";

    private int columnGap = 0;

    /**
     * Lists no child meta objects.
     */
    @Override
    public void getChildMetaObjects(LinkedList<Object> al) {

    }

    @Override
    public String getTagName() {
        return MetaColumnDefCollection.TAG_NAME;
    }

    /**
     * Each ColumnDef is appended in document order; any other tag yields null.
     */
    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        MetaColumnDef result = null;
        // The match ignores case, so a tag such as "COLUMNDEF" also adds an entry. The entry is
        // added before it is returned.
        if (MetaColumnDef.TAG_NAME.equalsIgnoreCase(tagName)) {
            result = new MetaColumnDef();
            this.add(result);
        }
        return result;
    }

    public void setColumnGap(int columnGap) {
        this.columnGap = columnGap;
    }

    public int getColumnGap() {
        return this.columnGap;
    }

    @Override
    public MetaColumnDefCollection clone() {
        MetaColumnDefCollection newObject = (MetaColumnDefCollection) super.clone();
        // The gap is copied explicitly, so a value set through setColumnGap survives cloning.
        newObject.setColumnGap(this.columnGap);
        return newObject;
    }

    @Override
    public MetaColumnDefCollection newInstance() {
        return new MetaColumnDefCollection();
    }
}
