/*
 * Holds the AnimProperty children read from meta data: each matching child tag becomes a
 * preprocessed MetaAnimProperty added to this keyed collection, and copies come from the
 * collection base class.
 */
package com.vellelia.yeslibrary.meta.anim;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaAnimPropertyCollection extends GenericKeyCollection<MetaAnimProperty> {

    public static final String TAG_NAME = "AnimPropertyCollection";

    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject result = null;
        // The literal matches MetaAnimProperty.TAG_NAME; any other tag returns null and adds
        // nothing.
        if ("AnimProperty".equals(tagName)) {
            MetaAnimProperty item = new MetaAnimProperty();
            // Preprocessing runs before the add, so the item enters the collection already
            // processed.
            item.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(item);
            result = item;
        }
        return result;
    }

    @Override
    public MetaAnimPropertyCollection clone() {
        // Narrows the base class copy to this type.
        return (MetaAnimPropertyCollection) super.clone();
    }

    @Override
    public MetaAnimPropertyCollection newInstance() {
        return new MetaAnimPropertyCollection();
    }
}
