/*
 * Builds an ordered list of layout rows while metadata is read: createChildMetaObject turns each
 * matching child tag into a new row with no height set, adds it to this collection and returns it.
 * Rows are added only by that method, so their order follows the document.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

/**
 * Ordered, unkeyed list of layout rows read from a LayoutRowCollection element.
 */
public class MetaLayoutRowCollection extends GenericNoKeyCollection<MetaLayoutRow> {

    public static final String TAG_NAME = "LayoutRowCollection";

    public void getChildMetaObjects(LinkedList<Object> metaObjects) {

    }

    public String getTagName() {
        return TAG_NAME;
    }

    /**
     * Each LayoutRow tag appends a new row in document order. Other tags return null.
     */
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // The tag match is exact and case-sensitive, since String.equals is used.
        if (MetaLayoutRow.TAG_NAME.equals(tagName)) {
            MetaLayoutRow layoutRow = new MetaLayoutRow();
            this.add(layoutRow);
            resultMetaObject = layoutRow;
            return resultMetaObject;
        }

        return resultMetaObject;
    }

    public MetaLayoutRowCollection clone() {
        // Narrows the base copy to this type so callers need no cast.
        return (MetaLayoutRowCollection) super.clone();
    }

    public MetaLayoutRowCollection newInstance() {
        return new MetaLayoutRowCollection();
    }

}
