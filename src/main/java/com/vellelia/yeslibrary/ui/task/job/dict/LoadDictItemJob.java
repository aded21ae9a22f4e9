/*
 * Loads the items of a dictionary, selected by `itemKey` and `OID`, from the dictionary service in
 * the background. It stores them in the shared cache for that dictionary key. It then hands the
 * `OID` to `transResult`, which subclasses override to turn the cached data into the job's result.
 */
package com.vellelia.yeslibrary.ui.task.job.dict;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.proxy.IDictServiceProxy;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

public class LoadDictItemJob extends BaseAsyncJob<Object> {
    private final IForm form;
    protected final String itemKey;
    protected final long OID;

    public LoadDictItemJob(IForm form, String itemKey, long OID) {
        this.form = form;
        this.itemKey = itemKey;
        this.OID = OID;
    }

    /**
     * Hook for subclasses; the default returns the argument unchanged, so this class's own result
     * is the boxed `OID`.
     */
    protected Object transResult(Object result) {
        return result;
    }

    @Override
    public Object doInBackground() throws Exception {
        IDictServiceProxy proxy = DictServiceProxyFactory.newServiceProxy(this.form, this.form.getAppProxy(), false);
        Item[] items = proxy.loadItems(this.itemKey, this.OID);
        DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(this.itemKey);
        // A `null` array leaves the cache unchanged, so earlier cached items for this key stay in
        // place.
        if (items != null) {
            cache.put(items);
        }

        // The `OID` is passed here rather than the loaded items, so subclasses must read from the
        // cache rather than from this argument.
        return this.transResult(this.OID);
    }
}
