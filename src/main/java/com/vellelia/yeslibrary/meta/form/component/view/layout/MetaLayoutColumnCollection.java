/*
 * Ordered, keyless list of MetaLayoutColumn entries that a fluid table layout uses for its column
 * definitions. Columns are added only through createChildMetaObject while parsing, and
 * MetaFluidTableLayout.doPostProcess requires at least two of them.
 */
package com.vellelia.yeslibrary.meta.form.component.view.layout;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericNoKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaLayoutColumnCollection extends GenericNoKeyCollection<MetaLayoutColumn> {

    public static final String TAG_NAME = "LayoutColumnCollection";

    public void getChildMetaObjects(LinkedList<Object> metaObjects) {

    }

    public String getTagName() {
        return TAG_NAME;
    }

    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag,
            int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        // Only LayoutColumn builds an entry. Any other tag, or null, returns null and leaves the
        // size unchanged.
        if (MetaLayoutColumn.TAG_NAME.equals(tagName)) {
            MetaLayoutColumn metaColumn = new MetaLayoutColumn();
            // The column is appended immediately, and it counts toward the two-column minimum
            // checked by the owning layout.
            this.add(metaColumn);
            resultMetaObject = metaColumn;
            return resultMetaObject;
        }

        return resultMetaObject;
    }

    public MetaLayoutColumnCollection clone() {
        // Depends on the base clone returning this class. Otherwise the cast throws
        // ClassCastException.
        return (MetaLayoutColumnCollection)super.clone();
    }

    public MetaLayoutColumnCollection newInstance() {
        return new MetaLayoutColumnCollection();
    }

}
