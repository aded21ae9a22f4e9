/*
 * Serves dictionary queries from local storage. lookup and getQueryData read the component's
 * ignore-rights flag from form metadata and pass the search to an IDictIO from DictIOFactory, and
 * locate goes to the IDictIO directly. loadItems and batchLoadItems fetch full items by OID
 * through MidDictCacheProxy, and getQueryData also stores the items it fetches in the shared
 * dictionary cache.
 */
package com.vellelia.yeslibrary.proxy.local;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.MetaForm;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDict;
import com.vellelia.yeslibrary.proxy.IDictServiceProxy;
import com.vellelia.yeslibrary.proxy.local.dict.DictIOFactory;
import com.vellelia.yeslibrary.proxy.local.dict.IDictIO;
import com.vellelia.yeslibrary.proxy.local.dict.MidDictCacheProxy;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LocalDictServiceProxy implements IDictServiceProxy {

	private final IAppProxy proxy;
    public LocalDictServiceProxy(IForm form, IAppProxy proxy){
        this.proxy = proxy;
    }
	
	@Override
	public ItemData[] lookup(String itemKey, String fuzzyFields, Object fuzzyValue, IItemFilter filter,
			ItemData root, int state, int startNo, int count,String formKey,String compKey) throws Exception {
		// Rights are applied unless a matching MetaDict component opts out.
		boolean ignoreRight = false;
		MetaForm form = proxy.getMetaFactory().getMetaForm(formKey);
		// Form components are searched first, then detail components; a key found in neither
		// leaves ignoreRight false.
		MetaComponent comp = form.componentByKey(compKey);
		if (null == comp) {
			comp = form.detailComponentByKey(compKey);
		}
		if (null != comp && comp instanceof MetaDict) {
			ignoreRight = ((MetaDict)comp).isIgnoreRights();
		}
    	IDictIO dictIO = DictIOFactory.getInstance().createDictIO();
    	// The fuzzy value is converted to a string before searching, and the returned list is
    	// copied into an array of the same size.
    	List<ItemData> itemDatas = dictIO.lookup(this.proxy, itemKey, fuzzyFields, TypeConvertor.toString(fuzzyValue), filter, root, state, startNo, count,ignoreRight);
    	ItemData[] result = new ItemData[itemDatas.size()];
    	itemDatas.toArray(result);
		return result;
	}

	@Override
	public ItemData locate(String itemKey, String filterFields, Object filterValues, IItemFilter filter,
			ItemData root, int stateMask) throws Exception {
        IDictIO dictIO = DictIOFactory.getInstance().createDictIO();
        BaseItem item = dictIO.locate(this.proxy, itemKey, filterFields, filterValues, filter, root , stateMask);
		return item == null ? null : item.toItemData(); 
	}

	@Override
	public Item[] loadItems(String itemKey, Long... oids) throws Exception {
		// Null or empty OID arguments give an empty array without calling the cache proxy.
		if(oids == null || oids.length == 0){
			return new Item[0];
		}
		List<Item> list = MidDictCacheProxy.getItems(this.proxy, itemKey, Arrays.asList(oids));
		return  list.toArray(new Item[list.size()]);
	}

	@Override
	public void batchLoadItems(Map<String, List<Long>> map, Callback<String, DictItemCache> callback) throws Exception {
		if(map == null || map.isEmpty()){
			return;
		}
		// Each entry pairs a dictionary key with its OIDs; the items found are added to the cache
		// the callback returns for that key, and keys with no items, or whose callback returns
		// null, are skipped.
		Iterator<Map.Entry<String, List<Long>>> it = map.entrySet().iterator();
		while(it.hasNext()){
			Map.Entry<String, List<Long>> entry = it.next();
			String key = entry.getKey();
			List<Item> list = MidDictCacheProxy.getItems(this.proxy, key, entry.getValue());
			if (list.size() > 0) {
				DictItemCache cache = callback.call(key);
				if (cache != null) {
					cache.putAll(list);
				}
			}
		}
	}

	@Override
	public Pair<Integer, BaseItem[]> getQueryData(String itemKey, int startRow, int rowCount, int maxPageIndicatorCount,
												  @Nullable Object fuzzyValue, int  state, @Nullable IItemFilter filter, @Nullable ItemData root,
												  String formKey,String compKey) throws Exception {
		boolean ignoreRight = false;
		MetaForm form = proxy.getMetaFactory().getMetaForm(formKey);
		MetaComponent comp = form.componentByKey(compKey);
		if (null == comp) {
			comp = form.detailComponentByKey(compKey);
		}
		if (null != comp && comp instanceof MetaDict) {
			ignoreRight = ((MetaDict)comp).isIgnoreRights();
		}
		IDictIO dictIO = DictIOFactory.getInstance().createDictIO();
		List<ItemData> itemDatas;
		String filterValue = TypeConvertor.toString(fuzzyValue);
		// A non-empty fuzzy value is searched with null fuzzy fields; otherwise empty strings are
		// passed for both fields and value.
		if (!TextUtils.isEmpty(filterValue)) {
			// Asks for enough rows to fill every page indicator at once: rowCount 20 with
			// maxPageIndicatorCount 5 requests up to 100 rows from startRow.
			itemDatas = dictIO.lookup(this.proxy, itemKey,null, filterValue, filter, root, state, startRow, rowCount * maxPageIndicatorCount, ignoreRight);
		} else {
			itemDatas = dictIO.lookup(this.proxy, itemKey, "", "", filter, root, state, startRow, rowCount * maxPageIndicatorCount, ignoreRight);
		}
		// The total reported to the caller is the size of this fetched list, not a separate count.
		int totalRowCount = itemDatas.size();

		//数据字典设置缓存
		DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(itemKey);

		List<BaseItem> items = new ArrayList<BaseItem>();
		// Only the first rowCount rows become items for the page; the rest count only toward the
		// total, so 100 fetched rows with rowCount 20 build 20 items.
		for (int i = 0; i < totalRowCount && i < rowCount; i++) {
			ItemData itemData = itemDatas.get(i);
			// Each row is reloaded as a full Item by key and OID, stored in the cache when one
			// exists for itemKey, then copied into a BaseItem through its JSON form.
			Item item = MidDictCacheProxy.getItem(this.proxy,itemData.getItemKey(),itemData.getOID());
			if(cache != null){
				cache.put(item);
			}
			BaseItem baseItem = new BaseItem(item.toJSON());
			items.add(baseItem);
		}

		BaseItem[] baseItems = new BaseItem[items.size()];
		items.toArray(baseItems);
		// Returns the fetched row count paired with the current page's items.
		return new Pair<Integer, BaseItem[]>(totalRowCount, baseItems);
	}
}
