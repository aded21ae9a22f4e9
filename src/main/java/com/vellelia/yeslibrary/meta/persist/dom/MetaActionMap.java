package com.vellelia.yeslibrary.meta.persist.dom;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaAction;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;

import java.util.HashMap;

/**
 * Tag-to-action lookup built from the subclass tables. getActionLookupTable gives rows
 * {tag, action}; getHostActionLookupTable gives rows {parentTag, Object[][] table} whose table is
 * searched first for the children of that parent. Both tables are read once, on the first lookup.
 */
public abstract class MetaActionMap implements IMetaActionMap {

    private HashMap<String, IMetaAction<AbstractMetaObject>> actionMap = null;

    private HashMap<String, HashMap<String, IMetaAction<AbstractMetaObject>>> hostActionMap = null;

    protected abstract Object[][] getActionLookupTable();

    protected abstract Object[][] getHostActionLookupTable();

    /**
     * A later row with the same tag replaces an earlier one.
     */
    @SuppressWarnings("unchecked")
    private static HashMap<String, IMetaAction<AbstractMetaObject>> toMap(Object[][] table) {
        HashMap<String, IMetaAction<AbstractMetaObject>> map = new HashMap<String, IMetaAction<AbstractMetaObject>>();
        if (table != null) {
            for (Object[] row : table) {
                map.put((String) row[0], (IMetaAction<AbstractMetaObject>) row[1]);
            }
        }
        return map;
    }

    private synchronized void ensureInit() {
        if (actionMap != null) {
            return;
        }
        HashMap<String, HashMap<String, IMetaAction<AbstractMetaObject>>> hosts = new HashMap<String, HashMap<String, IMetaAction<AbstractMetaObject>>>();
        Object[][] hostTable = getHostActionLookupTable();
        if (hostTable != null) {
            for (Object[] row : hostTable) {
                hosts.put((String) row[0], toMap((Object[][]) row[1]));
            }
        }
        hostActionMap = hosts;
        actionMap = toMap(getActionLookupTable());
    }

    @Override
    public IMetaAction<AbstractMetaObject> getAction(String tag) {
        return getAction(null, tag);
    }

    /**
     * The host table of parentTag is searched first, then the main table. Returns null when
     * neither knows the tag.
     */
    @Override
    public IMetaAction<AbstractMetaObject> getAction(String parentTag, String tag) {
        ensureInit();
        IMetaAction<AbstractMetaObject> action = null;
        if (parentTag != null) {
            HashMap<String, IMetaAction<AbstractMetaObject>> host = hostActionMap.get(parentTag);
            if (host != null) {
                action = host.get(tag);
            }
        }
        if (action == null) {
            action = actionMap.get(tag);
        }
        return action;
    }
}
