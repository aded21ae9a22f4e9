/*
 * Provides the lookup tables that the check load and save classes use to pick a DOM action for
 * each element tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.relation.path.check;

import com.vellelia.yeslibrary.meta.persist.dom.MetaActionMap;

public class MetaRelationCheckActionMap extends MetaActionMap {

    /**
     * 获取Action查找表
     */
    @Override
    protected Object[][] getActionLookupTable() {
        // Each row pairs a tag name with its action, and every call builds new action instances.
        return new Object[][] { { "RelationCheck", new MetaRelationCheckAction() }, { "Service", new MetaServiceAction() },
                { "DataObject", new MetaDataObjectAction() },  { "Script", new MetaScriptAction() } };
    }

    @Override
    protected Object[][] getHostActionLookupTable() {
        // No host actions exist for checks, and null is returned rather than an empty table.
        return null;
    }
}
