/*
 * Loads a MetaRelationCheck tree from a DOM through AbstractLoad, with the runType passed to the
 * base.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.path.check.MetaRelationCheck;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaRelationCheckload extends AbstractLoad {

    public MetaRelationCheckload(int runType) {
        super(runType);
    }

    @Override
    protected AbstractMetaObject newRootMetaObject(Element root) {
        // Always returns a new, empty MetaRelationCheck and ignores the root element; the actions
        // from the map fill it.
        return new MetaRelationCheck();
    }

    @Override
    protected IMetaActionMap getActionMap() {
        // Returns the same map type as MetaRelationCheckSave, so load and save share their
        // tag-to-action pairs.
        return new MetaRelationCheckActionMap();
    }

}
