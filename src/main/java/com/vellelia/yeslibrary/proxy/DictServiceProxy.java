/*
 * Sends dictionary queries as DictService commands to the server's servlet endpoint and rebuilds
 * dictionary items from the JSON reply. One Request is built at construction. If a form is given,
 * that Request carries the form's refreshed parameters on every call. Single-item, fuzzy and paged
 * queries return their results directly, while batchLoadItems pushes loaded items into caches
 * obtained through a callback keyed by dictionary key.
 */
package com.vellelia.yeslibrary.proxy;

import android.util.Pair;

import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemDataUtil;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.ui.base.IForm;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DictServiceProxy implements IDictServiceProxy {

	/**
	 * 服务路径
	 */
	private static final String SERVICE_END = "/servlet";
	
	private Request request = null;
	
	/**
	 * 构造方法
	 * @param formMeta
	 * @param appProxy
	 * @throws Exception
	 */
	public DictServiceProxy(IForm formMeta, IAppProxy appProxy) throws Exception {
		this.request = new Request(appProxy, appProxy.getAppData().getUrl(), SERVICE_END);
		// A null form skips both the refresh and setFormParas; otherwise the parameters are
		// refreshed before being attached.
		if (formMeta != null) {
			this.processPara(formMeta);
			this.request.setFormParas(formMeta.getParas());
		}
	}
	
	/**
	 * 参数处理
	 * @param formMeta
	 * @throws Exception
	 */
	private void processPara(IForm formMeta) throws Exception {
		if (formMeta != null) {
			ParameterUtil paraCache = new ParameterUtil(formMeta);
			paraCache.refreshParameter();
		}
    }
	
	@Override
    public ItemData[] lookup(String dictKey, String fuzzyFields, Object fuzzyValue, IItemFilter itemFilter,
                             ItemData parentItem, int state, int startRow, int maxRows, String formKey, String fieldKey) throws Exception {
        // Sends a fuzzy Lookup starting at startRow for at most maxRows rows. parentItem is passed
        // as the object itself, while the filter is serialised to JSON first and a null filter is
        // sent as a null value.
        JSONArray jsonArray = (JSONArray) this.request.doRequest(new Object[][]{
                new Object[]{"service", "DictService"},
                new Object[]{"cmd", "Lookup"},
                new Object[]{"itemKey", dictKey},
                new Object[]{"startRow", startRow},
                new Object[]{"maxRows", maxRows},
                new Object[]{"fields", fuzzyFields},
                new Object[]{"value", fuzzyValue},
                new Object[]{"root", parentItem},
                new Object[]{"filter", itemFilter != null ? itemFilter.toJSON() : null},
                new Object[]{"stateMask", state},
                new Object[]{"formKey", formKey},
                new Object[]{"fieldKey", fieldKey}

        });
        List<ItemData> list = ItemDataUtil.getItemDatas(jsonArray);
        // A null list from ItemDataUtil becomes an empty array, so this method never returns null.
        if (list != null) {
            return list.toArray(new ItemData[list.size()]);
        } else {
            return new ItemData[0];
        }
    }

	@Override
	public ItemData locate(String dictKey, String field, Object value, IItemFilter itemFilter, ItemData parentItem, int state) throws Exception {
		// Asks for the single item whose field matches value; a null reply yields a null result
		// rather than an exception.
		JSONObject jsonObj = (JSONObject)request.doRequest(new Object[][]{ new Object[]{ "service", "DictService" }, new Object[]{ "cmd", "Locate" },
				                                             new Object[]{ "itemKey", dictKey },  new Object[]{ "field", field }, 
				                                             new Object[]{ "value", value }, new Object[]{ "filter", itemFilter != null ? itemFilter.toJSON() : null }, 
				                                             new Object[]{ "root", parentItem }, new Object[]{ "stateMask", state } });
		ItemData item = null;
		if (jsonObj != null) {
			item = new ItemData(jsonObj);
		}
		return item;
	}

	@Override
	public Item[] loadItems(String itemKey, Long... oids) throws Exception {
		// Starts as an empty array, which is returned unchanged when no oids are given or the
		// server replies with null.
		Item[] list = new Item[0];
		JSONArray jOids = new JSONArray();
		for (Long oid : oids) {
			jOids.put(oid);
		}
		// No request is sent for an empty oid list.
		if (jOids.length() > 0) {
			JSONArray jArray = (JSONArray)this.request.doRequest(new Object[][]{ 
				 new Object[]{ "service", "DictService" }, 
				 new Object[]{ "cmd", "LoadItems" },
				 new Object[]{ "itemKey", itemKey }, 
				 new Object[]{ "oids", jOids } });
			if (jArray != null) {
				// The result is sized to the reply, so its length and order follow the server's
				// array rather than the requested oids.
				list = new Item[jArray.length()];
				for (int i = 0; i < jArray.length(); i ++) {
					JSONObject itemObj = jArray.getJSONObject(i);
					Item item = new Item();
					item.fromJSON(itemObj);
					list[i] = item;
				}
			}
		}
		return list;  
	}

	@Override
	public void batchLoadItems(Map<String, List<Long>> item, Callback<String, DictItemCache> callBack) throws Exception {
		// A null or empty map sends nothing and never calls the callback.
		if (item != null && item.size() > 0) {
			JSONObject jsonObj = new JSONObject();
			String key = null;
			List<Long> oids = null;
			JSONArray jOids = null;
			Map.Entry<String, List<Long>> entry = null;
			Iterator<Map.Entry<String, List<Long>>> it = item.entrySet().iterator();
			// Builds one JSON object mapping each dictionary key to an array of its oids, for
			// example {"A":[1,2],"B":[7]}, and sends all of it as a single BatchLoadItems request.
			while (it.hasNext()) {
				entry = it.next();
				key = entry.getKey();
				jOids = new JSONArray();
				oids = entry.getValue();
				for (Long oid : oids) {
					jOids.put(oid);
				}
				jsonObj.put(key, jOids);
			}
			JSONObject jRes = (JSONObject)this.request.doRequest(new Object[][]{ 
				 new Object[]{ "service", "DictService" }, 
				 new Object[]{ "cmd", "BatchLoadItems" },
				 new Object[]{ "data", jsonObj.toString() } });
			if (jRes != null) {
				// Each key in the reply names a dictionary; its items are parsed and then handed
				// to the cache the callback returns for that key.
				Iterator<String> itKey = jRes.keys();
				String itemKey = null;
				while (itKey.hasNext()) {
					itemKey = itKey.next();
					JSONArray jItems = jRes.getJSONArray(itemKey);
					List<Item> listItem = new ArrayList<Item>();
					int size = jItems.length();
					for (int i = 0; i < size; i ++) {
						JSONObject jsonItem = jItems.getJSONObject(i);
						Item jItem = new Item();
						jItem.fromJSON(jsonItem);
						listItem.add(jItem);
					}
					// The callback is called only for keys with at least one item, and when it
					// returns a null cache those items are dropped.
					if (listItem.size() > 0) {
						DictItemCache cache = callBack.call(itemKey);
						if (cache != null) {
							cache.putAll(listItem);
						}
					}
				}
			}
		}
	}

    @Override
    public Pair<Integer, BaseItem[]> getQueryData(String itemKey, int startRow, int maxRows, int pageIndicatorCount, @Nullable Object fuzzyValue, int state, @Nullable IItemFilter itemFilter, @Nullable ItemData parent, String formKey, String fieldKey) throws Exception {
        // Unlike lookup, the parent is serialised with toJSON before sending; pageIndicatorCount
        // is passed to the server unchanged.
        JSONObject jsonObj = (JSONObject) request.doRequest(new Object[][]{
                new Object[]{"service", "DictService"},
                new Object[]{"cmd", "GetQueryData"},
                new Object[]{"itemKey", itemKey},
                new Object[]{"startRow", startRow},
                new Object[]{"maxRows", maxRows},
                new Object[]{"pageIndicatorCount",  pageIndicatorCount},
                new Object[]{"value", fuzzyValue},
                new Object[]{"stateMask", state},
                new Object[]{"filter", itemFilter != null ? itemFilter.toJSON() : null},
                new Object[]{"root", parent != null ? parent.toJSON() : null},
                new Object[]{"formKey", formKey},
                new Object[]{"fieldKey", fieldKey},
        });
        // The reply must hold both a data array and a totalRowCount, because getJSONArray and
        // getInt throw JSONException when either is missing.
        JSONArray jsonArray = jsonObj.getJSONArray("data");
        int totalRowCount = jsonObj.getInt("totalRowCount");
        int length = jsonArray.length();
        BaseItem[] items = new BaseItem[length];
        for (int i = 0; i < length; i++) {
            JSONObject jsonItem = jsonArray.getJSONObject(i);
            BaseItem item = new BaseItem(jsonItem);
            items[i] = item;
        }
        // Returns the server's overall row count together with this page, for example 250
        // alongside a 20-item array, so callers can page past the items returned.
        return new Pair<>(totalRowCount, items);
    }
}
