/*
 * Saves a MetaRelationCheck tree to a DOM through AbstractSave, using the same action map as
 * MetaRelationCheckload.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractSave;

public class MetaRelationCheckSave extends AbstractSave {

    public MetaRelationCheckSave(AbstractMetaObject rootMetaObject) {
        super(rootMetaObject);
    }

    @Override
    protected IMetaActionMap getActionMap() {
        // A new map is built on each call rather than sharing one instance.
        return new MetaRelationCheckActionMap();
    }

}
