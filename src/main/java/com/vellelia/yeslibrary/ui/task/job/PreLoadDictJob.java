/*
 * Loads dictionary items in bulk in the background. A map from string key to item IDs goes to the
 * dictionary proxy's batchLoadItems, along with a callback that turns each key into its cache from
 * the ItemCacheManager singleton. The job returns true once that call returns; failures come out
 * as exceptions.
 */
package com.vellelia.yeslibrary.ui.task.job;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IDictServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

import java.util.HashMap;
import java.util.List;

public class PreLoadDictJob extends BaseAsyncJob<Boolean> {

    private final IForm form;
    private final HashMap<String, List<Long>> map;

    public PreLoadDictJob(IForm form, HashMap<String, List<Long>> map) {
        this.form = form;
        this.map = map;
    }

    @Override
    public Boolean doInBackground() throws Exception {
        // The form metadata's offline flag is passed to the factory when the proxy is created.
        IDictServiceProxy proxy = DictServiceProxyFactory.newServiceProxy(form, form.getAppProxy(), form.getMetaForm().isOffLine());

        proxy.batchLoadItems(map, new Callback<String, DictItemCache>() {

            @Override
            public DictItemCache call(String param) {
                return ItemCacheManager.getInstance().getCacheByKey(param);
            }
        });
        return true;
    }
}
