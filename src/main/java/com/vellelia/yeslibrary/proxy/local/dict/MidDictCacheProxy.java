/*
 * Looks up dictionary items by key and id through a per-key cache, loads misses from the
 * dictionary IO layer and returns localized copies. Single lookups pass a rights check, then the
 * cache, then a one-id load on a miss, then a state-mask filter. Batch lookups gather every
 * missing id and load them in one call. Loaded items are written back with putAll, so later calls
 * hit the cache.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.cache.dict.DictItemCache;
import com.vellelia.yeslibrary.cache.dict.ItemCacheManager;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.tools.dict.DictTools;
import com.vellelia.yeslibrary.common.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 本地词典中间层
 *
 */
public class MidDictCacheProxy {

	public static Item getItem(IAppProxy proxy, String itemKey, long oid) throws Exception {
		// A mask of 7 (binary 0111) admits enabled, disabled and voided items alike.
		return getItem(proxy, itemKey, oid, 7);
	}
	
	/**
	 * @param stateMask 状态掩码（默认0111）：启用0001,禁用0010,作废0100； 举例，仅取启用的加1，仅取删除的加 4.
	 */
	public static Item getItem(IAppProxy proxy, String itemKey, long oid, int stateMask) throws Exception {
		// 选执行权限验证
		if (!hasRights(itemKey, oid)) {
			return null;
		}

		DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(itemKey);
		Item item = cache.getItemCache(oid);
		if (item == null) {
			LogUtils.d(MidDictCacheProxy.class.toString(), "load item null" + itemKey + "_" + oid);
			// On a miss the id is fetched alone and stored in the cache; a null result means the
			// source returned nothing for it.
			item = loadItems(proxy, cache, itemKey, oid);
		}

		// The mask is applied after loading, so an item outside the mask is still cached even
		// though this call returns null for it.
		if (item != null && DictTools.checkStateMask(stateMask, item.getEnable())) {
			return DictTools.toI18nData(proxy, item);
		}
		return null;
	}
	
	public static List<Item> getItems(IAppProxy proxy, String itemKey, List<Long> oids) throws Exception {
		DictItemCache cache = ItemCacheManager.getInstance().getCacheByKey(itemKey);
		List<Long> notExists = new ArrayList<Long>();
		List<Long> hasRights = new ArrayList<Long>();
		long oid;

		for (Long l : oids) {
			oid = l.longValue();
			if (!hasRights(itemKey, oid)) {
				continue;
			}
			// Only ids that pass the rights check and are absent from the cache are queued, so one
			// batch load covers all misses.
			if (!cache.exists(oid)) {
				notExists.add(oid);
			}
			hasRights.add(oid);	// 而后全部过滤权限且记录
		}
		if (notExists.size() > 0) {
			loadItems(proxy, cache, itemKey, notExists);
		}
		List<Item> items = Arrays.asList(cache.getItems(hasRights));
		// Unlike getItem, no state mask is applied here, so items of every state are returned.
		return DictTools.toI18nDatas(proxy, items);
	}

	/**
	 * 权限验证，目前总是允许
	 */
	private static boolean hasRights(String itemKey, long oid) throws Exception {
		return true;
	}

	private static Item loadItems(IAppProxy proxy, DictItemCache cache, String itemKey, long oid) throws Exception {
		List<Long> oids = new ArrayList<Long>();
		oids.add(oid);
		// The first element is taken as the item for oid; an empty or null list gives null.
		List<Item> list = loadItems(proxy, cache, itemKey, oids);
		if (list != null && list.size() > 0) {
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * 将itemKey下的词典项列表缓存到缓存中
	 * 
	 * @return 实际词典数据，包括不生效的
	 */
	private static List<Item> loadItems(IAppProxy proxy, DictItemCache cache, String itemKey, List<Long> oids) throws Exception {
		List<Item> list = DictIOFactory.getInstance().createDictIO().loadItems(proxy, itemKey, oids);
		cache.putAll(list);
		return list;
	}
}
