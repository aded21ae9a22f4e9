/*
 * Loads a dynamic cell type document into a new MetaCellTypeTable root using the shared
 * dynamic-cell action map, then post-processes that root.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.dynamic;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaActionMap;
import com.vellelia.yeslibrary.meta.base.IMetaResolver;
import com.vellelia.yeslibrary.meta.form.component.grid.dynamic.MetaCellTypeTable;
import com.vellelia.yeslibrary.meta.persist.dom.AbstractLoad;

import org.w3c.dom.Element;

public class MetaDynamicCellLoad extends AbstractLoad {

    public MetaDynamicCellLoad(int docVersion) {
        super(docVersion);
    }

    @Override
    public void load(IMetaResolver metaResolver, String uri) throws Exception {
        super.load(metaResolver, uri);
        // Post-processing runs with arguments 0 and null, and only when the base load left a
        // non-null root.
        if(rootMetaObject != null) {
            this.rootMetaObject.doPostProcess(0, null);
        }
    }

    @Override
    protected AbstractMetaObject newRootMetaObject(Element ele) {
        return new MetaCellTypeTable();
    }

    @Override
    protected IMetaActionMap getActionMap() {
         return MetaDynamicCellActionMap.getInstance();
    }
}
