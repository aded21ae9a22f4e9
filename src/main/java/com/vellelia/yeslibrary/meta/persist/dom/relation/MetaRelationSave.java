/*
 * Saves a relation meta object tree to a DOM by passing the root object to the AbstractSave base
 * and supplying the relation action map that the base works through.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.path.MetaRelationActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaRelationSave extends AbstractSave  {

    public MetaRelationSave(AbstractMetaObject rootMetaObject) {
        super(rootMetaObject);
    }

    @Override
    protected IMetaActionMap getActionMap() {
        // Returns the instance from getInsance instead of building a new map on each call, unlike
        // the check save and load classes.
        return MetaRelationActionMap.getInsance();
    }

}
