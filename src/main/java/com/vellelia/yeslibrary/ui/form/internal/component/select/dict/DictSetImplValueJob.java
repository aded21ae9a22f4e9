/*
 * Background job that turns stored ItemData values into display Items for a dictionary component.
 * doInBackground finds the item cache by the component's MetaDict item key, fetches the matching
 * items for the component's form and converts them. onPostExecute then sets the converted items as
 * the component's value.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

class DictSetImplValueJob extends BaseAsyncJob<Item[]> {
    private final BaseOnlyShowDict dict;
    private final ItemData[] value;

    DictSetImplValueJob(BaseOnlyShowDict dict, ItemData[] value) {
        this.dict = dict;
        this.value = value;
    }

    @Override
    public Item[] doInBackground() throws Exception {
        MetaDict metaComp = (MetaDict) dict.getMetaComp();
        String itemKey = metaComp.getItemKey();
        // The cache is chosen by the dictionary's item key, so each dictionary's items are
        // resolved from their own cache.
        DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(itemKey);
        return DictUtils.itemConvert(cache.getItems(dict.getForm(), value));
    }

    @Override
    public Object onPostExecute(Item[] items) throws Exception {
        // The value is applied before the base onPostExecute runs, and the base result is returned
        // unchanged.
        dict.setItemValue(items);
        return super.onPostExecute(items);
    }
}
