/*
 * A keyed collection of MetaStatus. "Status" child tags are matched without regard to case, so
 * "status" or "STATUS" also create a preprocessed entry. getKeyByIntValue maps a status's int
 * value back to its key. It builds that lookup on the first call, using double-checked locking on
 * elementMap, and caches it in a volatile field.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;
import java.util.TreeMap;

public class MetaStatusCollection  extends GenericKeyCollection<MetaStatus>{
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return MetaStatusCollection.TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        
        if ("Status".equalsIgnoreCase(tagName)) {
            MetaStatus metaStatus = new MetaStatus();
            metaStatus.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(metaStatus);
            resultMetaObject = metaStatus;
        }
        
        return resultMetaObject;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaStatusCollection();
    }

    
    /**
     * The lookup is built once and never rebuilt, so a status added after the first lookup cannot
     * be found by its value.
     */
    private volatile TreeMap<Integer, String> map = null;
    
    public String getKeyByIntValue(int value) {
        if (map == null) {
            synchronized (elementMap) {
                if (map == null) {
                    // The map is filled in a local variable and only then assigned, so no other
                    // thread sees it half built. If two statuses share a value, the one iterated
                    // later wins; for example A=1 then B=1 gives 1→B.
                    TreeMap<Integer, String> built = new TreeMap<Integer, String>();
                    for(MetaStatus metaStatus : this) {
                        built.put(metaStatus.getValue(), metaStatus.getKey());
                    }
                    map = built;
                }
            }
        }
        // Returns null when no status has this value; the int is boxed to look it up.
        return map.get(value);
    }

    public static final String TAG_NAME = "StatusCollection";
}
