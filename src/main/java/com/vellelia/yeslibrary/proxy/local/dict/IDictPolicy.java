/*
 * Builds the SQL for one dictionary: per-table queries for given ids, table metadata per item key,
 * and a where clause for exact or fuzzy matches.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;

import java.util.List;
import java.util.Map;

public interface IDictPolicy {
    Map<String,PrepareSQL> getItemSQL(List<Long> oids);
    ItemTableMetaDatas getItemTableMetaDatas(String itemKey);
    PrepareSQL getQuerySQL(String fieldKeys, Object value, PrepareSQL filter, ItemData root, int stateMask, boolean fuzzy);

}
