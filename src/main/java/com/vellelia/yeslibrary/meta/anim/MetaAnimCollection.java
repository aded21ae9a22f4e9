/*
 * Holds the AnimItem children read from meta data, building one MetaAnimItem per matching child
 * tag and adding it to this keyed collection; copying relies on the collection base class.
 */
package com.vellelia.yeslibrary.meta.anim;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import java.util.LinkedList;

public class MetaAnimCollection extends GenericKeyCollection<MetaAnimItem> {

    public static final String TAG_NAME = "AnimCollection";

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
        // Any tag other than AnimItem returns null and leaves the collection unchanged.
        if ("AnimItem".equals(tagName)) {
            MetaAnimItem item = new MetaAnimItem();
            // The item is preprocessed from its node before it is added.
            item.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(item);
            result = item;
        }
        return result;
    }

    @Override
    public MetaAnimCollection clone() {
        // The copy comes from the base class; this only narrows its type.
        return (MetaAnimCollection) super.clone();
    }

    @Override
    public MetaAnimCollection newInstance() {
        return new MetaAnimCollection();
    }
}
