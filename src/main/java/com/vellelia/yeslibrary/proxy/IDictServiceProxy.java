package com.vellelia.yeslibrary.proxy;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Callback;

import java.util.List;
import java.util.Map;

/**
 * Dictionary lookups by item key. The filter and the parent item narrow what comes back.
 */
public interface IDictServiceProxy {
	public ItemData[] lookup(String itemKey, String fuzzyFields, Object fuzzyValue, IItemFilter filter, ItemData parentItem,
			int state, int startRow, int maxRows, String formKey, String fieldKey) throws Exception;

	public ItemData locate(String itemKey, String field, Object value, IItemFilter filter, ItemData parentItem,
			int state) throws Exception;

	/**
	 * Varargs, so any number of OIDs can be loaded in one call.
	 */
	public Item[] loadItems(String itemKey, Long... oids) throws Exception;

	/**
	 * Results come back through the callback, keyed by item key, rather than as a return value.
	 */
	public void batchLoadItems(Map<String, List<Long>> oidsByItemKey, Callback<String, DictItemCache> retCallback)
			throws Exception;

	/**
	 * The first element of the pair is an Integer and the second holds the items. startRow and
	 * maxRows page through the results, and fuzzyValue, filter and parent may be null.
	 */
	public Pair<Integer, BaseItem[]> getQueryData(String itemKey, int startRow, int maxRows, int pageIndicatorCount,
			@Nullable Object fuzzyValue, int state, @Nullable IItemFilter filter, @Nullable ItemData parent,
			String formKey, String fieldKey) throws Exception;
}
