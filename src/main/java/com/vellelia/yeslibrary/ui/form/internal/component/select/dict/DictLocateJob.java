/*
 * Finds one dictionary entry matching a fuzzy value as an async job and writes it into a BaseDict.
 * doInBackground asks the dictionary service, online or offline according to the form metadata, to
 * locate matching item data. It then loads the full item from the cache for that item key by OID.
 * onPostExecute converts the item, sets it and its caption on the dict (null text when nothing was
 * found), and then clears the locating flag.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

class DictLocateJob extends BaseAsyncJob<com.vellelia.yeslibrary.common.struct.dict.Item> {

    private final BaseDict dict;
    private final String itemKey;
    private final String fields;
    private final String fuzzyValue;
    private final IItemFilter filter;
    private final ItemData root;
    private final int stateMask;

    DictLocateJob(BaseDict dict, String itemKey, String fields, String fuzzyValue, IItemFilter filter, ItemData root, int stateMask) {
        this.dict = dict;
        this.itemKey = itemKey;
        this.fields = fields;
        this.fuzzyValue = fuzzyValue;
        this.filter = filter;
        this.root = root;
        this.stateMask = stateMask;
    }

    @Override
    public com.vellelia.yeslibrary.common.struct.dict.Item doInBackground() throws Exception {
        IAppProxy proxy = this.dict.getForm().getAppProxy();
        // The service is built with the dict's own form, and its offline mode comes from that
        // form's metadata.
        ItemData itemData = DictServiceProxyFactory.newServiceProxy(this.dict.getForm(), proxy, this.dict.getForm().getMetaForm().isOffLine())
                .locate(this.itemKey, this.fields, this.fuzzyValue, this.filter, this.root, this.stateMask);
        if (itemData != null) {
            // locate returns only identifying data; the full item is loaded from the cache for its
            // item key, using its OID.
            DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(itemData.getItemKey());
            return cache.getItem(this.dict.getForm(), itemData.getOID());
        }
        return null;
    }

    @Override
    public Object onPostExecute(com.vellelia.yeslibrary.common.struct.dict.Item result) throws Exception {
        // Runs whether or not an item was found, so a failed locate resets the dict item and sets
        // the text to null.
        this.dict.setDictItem(DictUtils.itemConvert(result));
        if (result == null) {
            this.dict.setText(null);
        } else {
            this.dict.setText(result.getCaption());
        }
        // The locating flag is cleared only after the item and text are set.
        this.dict.setLocating(false);
        return super.onPostExecute(result);
    }
}
