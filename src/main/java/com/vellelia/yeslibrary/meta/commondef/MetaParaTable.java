/*
 * A keyed collection of MetaParaGroup written under the tag "ParaTable". For each "ParaGroup"
 * child tag, createChildMetaObject builds a group, preprocesses it with the same env, doc, node,
 * flag and runType, adds it and returns it so loading can go on inside it. Any other tag yields
 * null.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaParaTable extends GenericKeyCollection<MetaParaGroup> {
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return MetaParaTable.TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        if ("ParaGroup".equals(tagName)) {
            MetaParaGroup group = new MetaParaGroup();
            // Preprocessing runs before add, so the group is filled from its node before it enters
            // the collection.
            group.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(group);
            resultMetaObject = group;
        }
        
        return resultMetaObject;
    }
    
    @Override
    public AbstractMetaObject newInstance() {
        return new MetaParaTable();
    }
    
    public static final String TAG_NAME = "ParaTable";
}
