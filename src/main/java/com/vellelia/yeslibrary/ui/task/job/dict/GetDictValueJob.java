/*
 * Reads a single field value of a dictionary item after the parent job has loaded that item into
 * the shared item cache. Only the final result step is replaced: the parent's background load runs
 * first, and this step then looks the item up by `itemKey` and `OID` and reads the value at
 * `tableKey` and `fieldKey`.
 */
package com.vellelia.yeslibrary.ui.task.job.dict;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.ui.base.IForm;

public class GetDictValueJob extends LoadDictItemJob {
    private final String tableKey;
    private final String fieldKey;

    public GetDictValueJob(IForm form, String itemKey, long OID, String tableKey, String fieldKey) {
        super(form, itemKey, OID);
        this.tableKey = tableKey;
        this.fieldKey = fieldKey;
    }

    @Override
    protected Object transResult(Object result) {
        // The incoming result is ignored; the value comes from the cache that the parent's
        // `doInBackground` filled just before calling this method.
        DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(this.itemKey);
        Item item = cache.getItemCache(this.OID);
        Object tmpResult = null;
        if (item != null) {
            tmpResult = item.getValue(this.tableKey, this.fieldKey);
        }

        // If the item is not cached, for example because the load returned no items, the result is
        // `null`.
        return tmpResult;
    }

    @Override
    public Object onPostExecute(Object result) throws Exception {
        return super.onPostExecute(result);
    }
}
