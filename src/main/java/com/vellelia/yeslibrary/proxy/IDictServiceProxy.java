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
 * Dictionary lookups by group. The filter and the selected item narrow what comes back.
 */
public interface IDictServiceProxy {
	public ItemData[] lookup(String group, String expression, Object value, IItemFilter filter, ItemData selectData,
			int expand, int forward, int backward, String showItemTypes, String formKey) throws Exception;

	public ItemData locate(String group, String expression, Object value, IItemFilter filter, ItemData selectData,
			int expand) throws Exception;

	/**
	 * Varargs, so any number of OIDs can be loaded in one call.
	 */
	public Item[] loadItems(String group, Long... itemOID) throws Exception;

	/**
	 * Results come back through the callback, keyed by group, rather than as a return value.
	 */
	public void batchLoadItems(Map<String, List<Long>> groupMap, Callback<String, DictItemCache> retCallback)
			throws Exception;

	/**
	 * The first element of the pair is an Integer and the second holds the items. index and count
	 * page through the results, and value, filter and selectData may be null.
	 */
	public Pair<Integer, BaseItem[]> getQueryData(String group, int index, int count, int selectMode,
			@Nullable Object value, int searchType, @Nullable IItemFilter filter, @Nullable ItemData selectData,
			String queryText, String showItemTypes) throws Exception;
}
