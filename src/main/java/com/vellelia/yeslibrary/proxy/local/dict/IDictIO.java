/*
 * Declares the three local dictionary reads: loading full items by id, paging through fuzzy
 * matches as item key and id pairs, and locating one item by a field value, each narrowed by an
 * optional item filter, a root item and a state mask.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;

import java.util.List;

public interface IDictIO {
    // 读取字典项信息
    List<Item> loadItems(IAppProxy proxy,String itemKey, List<Long> oids) throws Exception;
    // 模糊查找字典项
            List<ItemData> lookup(IAppProxy proxy,String itemKey, String fuzzyFields, String fuzzyValue,
                          IItemFilter filter, ItemData root, int stateMask, int startRow, int maxRows,boolean ignoreRights) throws Exception;
 
    // 在本地库中查找字典项
    BaseItem locate(IAppProxy proxy,String itemKey, String filed, Object value, IItemFilter filter, ItemData root,
                    int stateMask) throws Exception;
}
