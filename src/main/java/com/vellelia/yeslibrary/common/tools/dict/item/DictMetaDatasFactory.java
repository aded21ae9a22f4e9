/*
 * Builds ItemTableMetaDatas for an item key from its data object's tables, caches it, and returns
 * the cached object on later calls. The cache is static and keyed only by item key, so all proxies
 * share it, and nothing here removes entries.
 */
package com.vellelia.yeslibrary.common.tools.dict.item;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.i18n.I18nStringUtil;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.concurrent.ConcurrentHashMap;

public class DictMetaDatasFactory {
	private static DictMetaDatasFactory INSTANCE = null;
	private static ConcurrentHashMap<String, ItemTableMetaDatas> itemTableCache = new ConcurrentHashMap<String, ItemTableMetaDatas>();

	public static DictMetaDatasFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new DictMetaDatasFactory();
		}
		return INSTANCE;
	}

	public ItemTableMetaDatas getDictMetaDatas(IAppProxy proxy, String itemKey) throws Exception {
		// Recreates the cache map if it has been set to null.
		if (itemTableCache == null) {
			itemTableCache = new ConcurrentHashMap<String, ItemTableMetaDatas>();
		}
		if (!itemTableCache.containsKey(itemKey)) {
			MetaDataObject dataObj = proxy.getMetaFactory().getDataObject(itemKey);
			// A missing data object throws a MetaException with a localized message naming the
			// item key; nothing is cached, so a later call tries again.
			if (dataObj == null) {
				throw new MetaException(MetaException.NO_DATAOBJECT_DEFINED, I18nStringUtil.getString(proxy.getContext(),
						R.string.NoDataObjectDefined, new Object[] { itemKey }));
			}
			ItemTableMetaDatas metaDatas = new ItemTableMetaDatas(dataObj);
			String mainTableKey = dataObj.getMainTableKey();
			for (MetaTable table : dataObj.getTableCollection()) {
				// Only the table whose key equals the data object's main table key is flagged as
				// main.
				boolean isMainTable = table.getKey().equals(mainTableKey);
				ItemTableMetaData metaData = new ItemTableMetaData(table, isMainTable, true);
				metaDatas.put(table.getKey(), metaData);
			}
			// init runs after every table is added and before the entry is cached, so the cache
			// only receives initialized metadata.
			metaDatas.init();
			itemTableCache.put(itemKey, metaDatas);
		}
		return itemTableCache.get(itemKey);
	}
}
