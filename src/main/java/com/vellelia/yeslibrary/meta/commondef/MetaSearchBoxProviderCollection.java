/*
 * A keyed collection of MetaSearchBoxProvider written under the tag "SearchBoxProviderCollection".
 * An exact "SearchBoxProvider" tag creates a provider, preprocesses it from the node and adds it
 * to this collection. The provider is then returned so loading can continue inside it; any other
 * tag yields null and nothing is added.
 */
package com.vellelia.yeslibrary.meta.commondef;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.GenericKeyCollection;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;

import java.util.LinkedList;

public class MetaSearchBoxProviderCollection extends GenericKeyCollection<MetaSearchBoxProvider> {
    
    @Override
    public void getChildMetaObjects(LinkedList<Object> list) {
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
        AbstractMetaObject resultMetaObject = null;
        if ("SearchBoxProvider".equals(tagName)) {
            MetaSearchBoxProvider metaProvider = new MetaSearchBoxProvider();
            // The provider is filled from its node before it is added, so it enters the collection
            // already preprocessed.
            metaProvider.preProcessMetaObject(env, doc, node, flag, runType);
            this.add(metaProvider);
            resultMetaObject = metaProvider;
        }

        return resultMetaObject;
    }

    @Override
    public AbstractMetaObject newInstance() {
        return new MetaSearchBoxProviderCollection();
    }

    public static final String TAG_NAME = "SearchBoxProviderCollection";
}
