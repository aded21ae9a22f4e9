/*
 * Maps element tag names to the DOM action objects that load and save relation metadata. Relation,
 * Node, RelationSet and RelationItem each get their own action, and no host lookup table is
 * supplied. One shared instance is created on the first getInsance call and returned after that.
 */
package com.vellelia.yeslibrary.meta.path.relation;

import com.vellelia.yeslibrary.meta.path.line.MetaRelationItem;
import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;
import com.vellelia.yeslibrary.meta.persist.dom.relation.path.MetaRelationItemAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.relationset.MetaRelationNodeBAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.relationset.MetaRelationPartAction;
import com.vellelia.yeslibrary.meta.persist.dom.relation.relationset.MetaRelationSetAction;

public class MetaPartActionMap extends MetaActionMap {
    @Override
    protected Object[][] getActionLookupTable() {
        // Each row pairs a tag name with its action, and every call builds a new array with new
        // action objects.
        return new Object[][]{
                {"Relation", new MetaRelationPartAction()},
                {"Node", new MetaRelationNodeBAction()},
                {MetaRelationSet.TAG_NAME, new MetaRelationSetAction()},
                {MetaRelationItem.TAG_NAME, new MetaRelationItemAction()},
        };
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        return null;
    }
    private static MetaPartActionMap instance = null;

    public static MetaPartActionMap getInsance() {
        if (instance == null) {
            instance = new MetaPartActionMap();
        }
        return instance;
    }
}
