/*
 * Reads dictionary items from the local database through an IDictPolicy chosen for the item key.
 * loadItems runs one prepared query per table and assembles full Items. lookup pages through fuzzy
 * matches and returns only item keys and ids. locate fetches a single exact match as a BaseItem.
 * Queries are built by the policy, optionally narrowed by ItemFilterUtil's filter SQL and by
 * ClusterUtil's condition, then run by LocalDataManager. For composite dictionaries the last layer
 * of the relation supplies the metadata used to read rows and build captions.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import android.text.TextUtils;

import androidx.collection.LongSparseArray;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.datatable.DataTable;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.struct.dict.BaseItem;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemRow;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableBase;
import com.vellelia.yeslibrary.common.tools.dict.filter.IItemFilter;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.device.localdata.DBUtils;
import com.vellelia.yeslibrary.device.localdata.LocalDataManager;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.dataobject.MetaLayer;
import com.vellelia.yeslibrary.meta.dataobject.MetaTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DictIO implements IDictIO {
	// 读取字典项信息
	@Override
	public List<Item> loadItems(IAppProxy proxy, String itemKey, List<Long> oids) throws Exception {

		// Returns null, not an empty list, when no ids are given.
		if (oids == null || oids.size() == 0)
			return null;

		// Drops negative ids in place, so the caller's list must be mutable and is changed by this
		// call; if every id is negative the method returns null below.
		for (Iterator<Long> iter = oids.iterator(); iter.hasNext();) {
			long oid = iter.next();
			if (oid < 0) {
				iter.remove();
			}
		}
		if (oids.size() == 0) {
			return null;
		}

		// The policy yields one prepared query per table of the dictionary, keyed by table key;
		// each result table is stored under the same key so createItems can match it to its table
		// metadata.
		IDictPolicy policy = DictPolicyFactory.getInstance().createDictPolicy(proxy, itemKey);

		// 获取每个表的sql
		Map<String, PrepareSQL> sqls = policy.getItemSQL(oids);

		HashMap<String, DataTable> dts = new HashMap<>();
		Set<String> sKeys = sqls.keySet();
		for (Iterator<String> iterator = sKeys.iterator(); iterator.hasNext();) {
			String sKey = iterator.next();
			PrepareSQL prepareSQL = sqls.get(sKey);
			DataTable dt = LocalDataManager.getInstance(proxy).dbQuery(prepareSQL.getSql(),
					prepareSQL.getPrepareValues().toArray());
			dts.put(sKey, dt);

		}

		// 按itemKey将DataTable中的字段值一行一条记录装载到Item中
		List<Item> items;
		items = createItems(proxy, itemKey, dts);

		// Restores the caller's id order, since createItems returns items in ascending id order.
		// An item's rank is its id's position in oids, so oids [7, 3, 9] give items 7, 3, 9; an id
		// absent from oids ranks -1 and sorts first.
		Collections.sort(items, new Comparator<Item>() {
			public int compare(Item o1, Item o2) {
				long oid1 = o1.getID();
				long oid2 = o2.getID();

				int index1 = oids.indexOf(oid1);
				int index2 = oids.indexOf(oid2);
				if (index1 == index2) {
					return 0;
				} else {
					return index1 > index2 ? 1 : -1;
				}
			}

		});

		return items;
	}

	// 模糊查找字典项
	@Override
	public List<ItemData> lookup(IAppProxy proxy, String itemKey, String fuzzyFields, String fuzzyValue,
			IItemFilter filter, ItemData root, int stateMask, int startRow, int maxRows, boolean ignoreRights)
			throws Exception {
		IDictPolicy policy = DictPolicyFactory.getInstance().createDictPolicy(proxy, itemKey);
		MetaDataObject dataObj = proxy.getMetaFactory().getDataObject(itemKey);
		PrepareSQL prepareSQL = new PrepareSQL();
		// With no fuzzy fields given, the configured query columns are searched; a composite
		// dictionary takes them from the data object of its last relation layer.
		if (TextUtils.isEmpty(fuzzyFields)) {
			if (dataObj.getSecondaryType() == DataObjectSecondaryType.COMPDICT) {// 组合字典
				MetaLayer layer = dataObj.getRelation().get(dataObj.getRelation().size() - 1);
				MetaDataObject layerObj = proxy.getMetaFactory().getDataObject(layer.getItemKey());
				fuzzyFields = layerObj.getQueryColumnsStr();
			} else {
				fuzzyFields = dataObj.getQueryColumnsStr();
			}
		}

		String orderBy;
		// For a composite dictionary the sort columns come from the last layer, and so does the
		// OID column read below, because dataObj is replaced; the result rows belong to that
		// layer.
		if (dataObj.getSecondaryType() == DataObjectSecondaryType.COMPDICT) {// 组合字典
			MetaLayer layer = dataObj.getRelation().get(dataObj.getRelation().size() - 1);
			orderBy = policy.getItemTableMetaDatas(layer.getItemKey()).getMainTable().getSortColumns();
			dataObj = proxy.getMetaFactory().getDataObject(layer.getItemKey());
		} else {
			orderBy = policy.getItemTableMetaDatas(itemKey).getMainTable().getSortColumns();
		}
		
		String OID = dataObj.getMainTable().getOIDColumn().getBindingDBColumnName();
		

		// With a fuzzy value the policy builds a fuzzy match on fuzzyFields; without one it gets
		// empty fields and value, so only the filter, root and state mask restrict rows. Either
		// way the cluster condition is appended to the same SQL.
		if (!TextUtils.isEmpty(fuzzyValue)) {
			PrepareSQL filterSQL = null;
			if (filter == null) {
				filterSQL = null;
			} else {
				filterSQL = ItemFilterUtil.getFilterSQL(proxy, filter);
			}

			PrepareSQL fuzzyWhereClause = policy.getQuerySQL(fuzzyFields, fuzzyValue, filterSQL, root, stateMask, true);

			String sql = fuzzyWhereClause.getSql();

			String clusterCond = ClusterUtil.createClusterCondition(proxy, itemKey, fuzzyWhereClause);
			sql = DBUtils.appendSQLFilter(sql, clusterCond);

			List<Object> values = new ArrayList<Object>(fuzzyWhereClause.getPrepareValues());

			prepareSQL.setSql(sql);
			prepareSQL.addAllValues(values);

		} else {

			PrepareSQL filterSQL = null;
			if (filter == null) {
				filterSQL = null;
			} else {
				filterSQL = ItemFilterUtil.getFilterSQL(proxy, filter);
			}
			prepareSQL = policy.getQuerySQL("", "", filterSQL, root, stateMask, true);

			List<Object> values = new ArrayList<Object>();
			String sql = prepareSQL.getSql();
			String clusterCond = ClusterUtil.createClusterCondition(proxy, itemKey, prepareSQL);
			sql = DBUtils.appendSQLFilter(sql, clusterCond);
			
			prepareSQL.setSql(sql);
			prepareSQL.addAllValues(values);
			
		}

		// The row count and offset values are appended after the where-clause values so they line
		// up with the placeholders that getLimitString adds at the end of the statement.
		List<Object> values = prepareSQL.getPrepareValues();
		prepareSQL = getLimitString(prepareSQL.getSql(), orderBy, true, startRow, maxRows);
		values.addAll(prepareSQL.getPrepareValues());
		
		DataTable dt = LocalDataManager.getInstance(proxy).dbQuery(prepareSQL.getSql(), values.toArray());

		dt.beforeFirst();

		List<ItemData> list = new ArrayList<ItemData>();
		String layerItemKey = itemKey;
		// When the result has an ITEMKEY column each row reports its own item key; otherwise every
		// ItemData carries the requested itemKey.
		boolean exists = (dt.getMetaData().findColumnIndexByKey("ITEMKEY") > 0);
		while (dt.next()) {

			if (exists)
				layerItemKey = dt.getString("ITEMKEY");
			
			Long id = TypeConvertor.toLong(dt.getObject(OID));
			ItemData itemData = new ItemData(layerItemKey, id);
			list.add(itemData);
		}

		return list;

	}

	// 在本地库中查找字典项
	@Override
	public BaseItem locate(IAppProxy proxy, String itemKey, String filed, Object value, IItemFilter filter,
			ItemData root, int stateMask) throws Exception {
		IDictPolicy policy = DictPolicyFactory.getInstance().createDictPolicy(proxy, itemKey);
		MetaDataObject dataObj = proxy.getMetaFactory().getDataObject(itemKey);
		// Without a field name the first configured query column is matched.
		if (TextUtils.isEmpty(filed)) {
			filed = (dataObj.getQueryColumns().get(0)).getKey();
		}

		BaseItem itemData = null;
		PrepareSQL filterSQL = null;
		if (filter == null) {
			filterSQL = null;
		} else {
			filterSQL = ItemFilterUtil.getFilterSQL(proxy, filter);

		}

		// Exact match (fuzzy false); more than one matching row is an error, and no row leaves the
		// result null.
		PrepareSQL prepareSQL = policy.getQuerySQL(filed, value, filterSQL, root, stateMask, false);
		String clusterCond = ClusterUtil.createClusterCondition(proxy, itemKey, prepareSQL);
		String querySql = DBUtils.appendSQLFilter(prepareSQL.getSql(), clusterCond);

		DataTable dt = LocalDataManager.getInstance(proxy).dbQuery(querySql, prepareSQL.getPrepareValues().toArray());

		if (dt.size() > 1) {
			throw new RuntimeException("字典" + itemKey + "查找字段[" + filed + "=" + value + "]时发现多个值。");
		}

		String layerItemKey = itemKey;
		// For a composite dictionary the result item is keyed and filled from the last layer's
		// metadata, while the query itself was built by the policy for the whole itemKey.
		if (dataObj.getSecondaryType() == DataObjectSecondaryType.COMPDICT) {// 组合字典，取最末一层元数据对象
			MetaLayer layer = dataObj.getRelation().get(dataObj.getRelation().size() - 1);
			dataObj = proxy.getMetaFactory().getDataObject(layer.getItemKey());
			layerItemKey = layer.getItemKey();
		} 

		if (dt.first()) {
			MetaTable mainTable = dataObj.getMainTable();
			String OID = mainTable.getOIDColumn().getBindingDBColumnName();
			long oid = TypeConvertor.toLong(dt.getObject(OID));

			// 将查找到的字典项填充到Item对象中
			itemData = new BaseItem(layerItemKey, oid); //创建BaseItem对象，代表查询出的一条记录
			for (MetaColumn col : mainTable) {
				if (col.getCache()) { // 只针对缓存字段，获取其值填充出Item
					itemData.setValue(col.getKey(), dt.getObject(col.getBindingDBColumnName()));
				}
			}
			// 设置显示的内容
			String caption = getCaption(itemData, dataObj.getDisplayColumns());
			itemData.setCaption(caption);

		}
		return itemData;

	}

	/**
	 * Builds one Item per main-table row, keyed by OID, then attaches rows of every other table to
	 * the Item whose OID equals the row's SOID. The main table must be read first because the
	 * second pass looks items up in the map. Only columns marked as cached are copied into
	 * ItemRows, and rows whose id is zero or negative are skipped.
	 */
	private List<Item> createItems(IAppProxy proxy, String itemKey, HashMap<String, DataTable> dts) throws Exception {
		LongSparseArray<Item> map = new LongSparseArray<Item>();
		MetaDataObject dataObj = proxy.getMetaFactory().getDataObject(itemKey);
		String mainTableKey = dataObj.getMainTableKey();
		DataTable dt = dts.get(mainTableKey);
		MetaTable table = dataObj.getTable(mainTableKey);
		int tableMode = table.getTableMode();
		String OID = table.getOIDColumn().getBindingDBColumnName();
		dt.beforeFirst();
		while (dt.next()) {
			ItemRow row = new ItemRow();
			for (MetaColumn col : table) {
				if (col.getCache()) {
					row.setValue(col.getKey(), dt.getObject(col.getBindingDBColumnName()));
				}
			}

			long oid = TypeConvertor.toLong(dt.getObject(OID));
			if (oid <= 0)
				continue;

			ItemTableBase tb = new ItemTableBase(itemKey);
			tb.setKey(mainTableKey);
			tb.setTableMode(tableMode);
			tb.addItemRow(row);

			Item item = new Item();
			item.addItemTableBase(tb, true);

			// A later main-table row with the same OID replaces the earlier Item.
			map.put(oid, item);
		}

		boolean isMainTable = false;
		for (String sKey : dts.keySet()) {
			isMainTable = mainTableKey.equalsIgnoreCase(sKey);
			if (isMainTable) {
				continue;
			}

			// 处理其余的子表，按SOID挂到对应的字典项上
			table = dataObj.getTable(sKey);
			tableMode = table.getTableMode();
			String SOID = table.getSOIDColumn().getBindingDBColumnName();
			dt = dts.get(sKey);

			dt.beforeFirst();
			while (dt.next()) {
				ItemRow row = new ItemRow();
				for (MetaColumn col : table) {
					if (col.getCache()) {
						row.setValue(col.getKey(), dt.getObject(col.getBindingDBColumnName()));
					}
				}

				long oid = TypeConvertor.toLong(dt.getObject(SOID));

				if (oid <= 0)
					continue;

				Item item = map.get(oid);
				// Rows of one sub-table share a single ItemTableBase per item, created on its
				// first row.
				ItemTableBase tb = item.getItemTable(sKey);
				if (tb == null) {
					tb = new ItemTableBase(itemKey);
					tb.setKey(sKey);
					tb.setTableMode(tableMode);
					item.addItemTableBase(tb, false);
				}
				tb.addItemRow(row);
			}

		}

		List<Item> list = new ArrayList<Item>();

		Item item;
		// LongSparseArray keeps keys sorted, so items leave here in ascending OID order.
		for (int i = 0, size = map.size(); i < size; i++) {
			item = map.valueAt(i);

			String caption = getCaption(item, dataObj.getDisplayColumns());
			item.setCaption(caption);
			list.add(item);
		}

		return list;
	}

	/**
	 * Joins display column values with single spaces, in configured order; with no display columns
	 * it falls back to the Code and Name values. For display columns Code and Name holding 01 and
	 * Cash the caption is 01 Cash.
	 */
	private String getCaption(Item item, List<MetaColumn> displayFields) {
		StringBuilder sb = new StringBuilder();
		if (displayFields != null && displayFields.size() > 0) {
			for (int i = 0; i < displayFields.size(); i++) {
				if (i > 0) {
					sb.append(" ");
				}
				sb.append(TypeConvertor.toString(item.getValue(displayFields.get(i).getKey())));
			}
		} else {
			sb.append(TypeConvertor.toString(item.getValue("Code"))).append(" ")
					.append(TypeConvertor.toString(item.getValue("Name")));
		}
		return sb.toString();
	}

	/**
	 * Same caption rule as the Item overload, applied to the BaseItem built by locate.
	 */
	private String getCaption(BaseItem item, List<MetaColumn> displayFields) {
		StringBuilder sb = new StringBuilder();
		if (displayFields != null && displayFields.size() > 0) {
			for (int i = 0; i < displayFields.size(); i++) {
				if (i > 0) {
					sb.append(" ");
				}
				sb.append(TypeConvertor.toString(item.getValue(displayFields.get(i).getKey())));
			}
		} else {
			sb.append(TypeConvertor.toString(item.getValue("Code"))).append(" ")
					.append(TypeConvertor.toString(item.getValue("Name")));
		}
		return sb.toString();
	}

	/**
	 * Appends an optional ORDER BY and a LIMIT clause to the query and returns a new PrepareSQL
	 * holding only the paging values: row count first, then offset, matching the placeholder
	 * order. With startRow 20 and maxRows 10 the values are [10, 20], selecting the 21st to 30th
	 * rows.
	 */
	private PrepareSQL getLimitString(String query, String orderBy, boolean hasOffset, int startRow, int maxRows) {
		StringBuilder pagingSelect = new StringBuilder(query.length() + 50);
		pagingSelect.append(query);
		if (!TextUtils.isEmpty(orderBy)) {
			pagingSelect.append(" ORDER BY ");
			pagingSelect.append(orderBy);
		}
		pagingSelect.append(hasOffset ? " LIMIT ? OFFSET ?" : "LIMIT ?");
		PrepareSQL SQL = new PrepareSQL();
		SQL.setSql(pagingSelect.toString());
		if (hasOffset) {
			SQL.addValue(maxRows);
			SQL.addValue(startRow);
		} else {
			SQL.addValue(maxRows);
		}
		return SQL;
	}

}
