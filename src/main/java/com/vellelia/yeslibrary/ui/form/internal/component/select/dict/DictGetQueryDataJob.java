/*
 * Runs a paged dictionary query as an async job and hands the converted result to a callback.
 * doInBackground creates a dictionary service proxy, online or offline according to isOffLine, and
 * passes every stored query parameter unchanged to getQueryData. onPostExecute converts each
 * returned BaseItem to an Item with DictUtils.itemConvert and gives the callback the Integer from
 * the result together with the converted array.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.select.dict;

import android.app.Activity;
import android.util.Pair;

import com.vellelia.yeslibrary.app.DefaultApplication;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Function;
import com.vellelia.yeslibrary.proxy.DictServiceProxyFactory;
import com.vellelia.yeslibrary.ui.task.async.BaseAsyncJob;

class DictGetQueryDataJob extends BaseAsyncJob<Pair<Integer, BaseItem[]>> {

    /**
     * Callback that receives the result's Integer and the converted items; when it is null,
     * results are dropped.
     */
    private final Function<Pair<Integer, Item[]>, Void> con;

    private final Activity act;
    private final String itemKey;
    private final int startRow;
    private final int maxRows;
    private final int pageIndicatorCount;
    private final String text;
    private final int stateMask;
    private final IItemFilter filter;
    private final ItemData root;
    private final String formKey;
    private final String fieldKey;
    private boolean isOffLine;

    DictGetQueryDataJob(Function<Pair<Integer, Item[]>, Void> con, Activity act, String itemKey, int startRow, int maxRows, int pageIndicatorCount, String text, int stateMask, IItemFilter filter, ItemData root, String formKey, String fieldKey, boolean isOffLine) {
        this.con = con;
        this.act = act;
        this.itemKey = itemKey;
        this.startRow = startRow;
        this.maxRows = maxRows;
        this.pageIndicatorCount = pageIndicatorCount;
        this.text = text;
        this.stateMask = stateMask;
        this.filter = filter;
        this.root = root;
        this.formKey = formKey;
        this.fieldKey = fieldKey;
        this.isOffLine = isOffLine;
    }

    @Override
    public Pair<Integer, BaseItem[]> doInBackground() throws Exception {
        IAppProxy proxy = DefaultApplication.getAppProxy(this.act);
        // No form is passed to the factory, so the choice between the online and offline service
        // rests only on isOffLine.
        return DictServiceProxyFactory.newServiceProxy(null, proxy, this.isOffLine)
                .getQueryData(this.itemKey, this.startRow, this.maxRows, this.pageIndicatorCount, this.text, this.stateMask, this.filter, this.root, this.formKey, this.fieldKey);
    }

    @Override
    public Object onPostExecute(Pair<Integer, BaseItem[]> pair) throws Exception {
        // If the pair, either of its parts or the callback is null, the callback is skipped, but
        // super.onPostExecute still runs. Example: a result holding 2 BaseItems calls con with 2
        // Items in the same order; an empty array still calls con with an empty array.
        if (pair != null && pair.first != null && pair.second != null && this.con != null) {
            BaseItem[] items = pair.second;
            int length = items.length;
            Item[] newItems = new Item[length];
            for (int i = 0; i < length; i++) {
                newItems[i] = DictUtils.itemConvert(items[i]);
            }
            this.con.apply(new Pair<>(pair.first, newItems));
        }
        return super.onPostExecute(pair);
    }
}
