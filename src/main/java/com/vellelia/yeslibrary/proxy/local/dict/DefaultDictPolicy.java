/*
 * Builds prepared SQL for one dictionary from its ItemTableMetaDatas. getItemSQL makes one SELECT
 * per cached table that loads the rows of given item OIDs. getQuerySQL makes a lookup on the main
 * table filtered by an extra clause, enable state, a tree subtree and a field value. Table and
 * column names come from the metadata unchanged, query values are bound as parameters, and
 * multiple OIDs are written inline by getSQLIn in groups of at most 900.
 */
package com.vellelia.yeslibrary.proxy.local.dict;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.struct.dict.ItemData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaData;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.common.tools.dict.DictTools;
import com.vellelia.yeslibrary.common.tools.preparesql.PrepareSQL;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.i18n.DefaultLocale;
import com.vellelia.yeslibrary.meta.factory.MetaFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DefaultDictPolicy implements IDictPolicy {

	/**
	 * Size of one IN group: 2000 OIDs give IN lists of 900, 900 and 200 joined by OR.
	 */
	private static final int SPLIT_IN_COUNT = 900;

	private final ItemTableMetaDatas metaDatas;

	DefaultDictPolicy(ItemTableMetaDatas metaDatas) {
		this.metaDatas = metaDatas;
	}

	public Map<String, PrepareSQL> getItemSQL(List<Long> oids) {
		HashMap<String, PrepareSQL> map = new HashMap<String, PrepareSQL>();
		PrepareSQL prepareSQL = null;
		String sSQL, sTableName, colName;
		String mainTableKey = metaDatas.getMainTable().getKey();
		StringBuilder sb = null;
		String select = null;
		for (ItemTableMetaData metaData : metaDatas.values()) {
			// Tables not marked for caching get no entry in the returned map.
			if (!metaData.isNeedCached()) {
				continue;
			}
			prepareSQL = new PrepareSQL();
			sTableName = metaData.getTableName();

			// 构造select
			sb = new StringBuilder();
			for (String s : metaData.getSelectColumnKeys()) {
				sb.append(",");
				sb.append(keyWordEscape(s));
			}
			if (sb.length() > 0) {
				select = sb.substring(1);
			}

			sSQL = "SELECT " + select + " FROM " + sTableName;
			colName = sTableName + ".";
			// The main table is matched on its OID column and every other table on its SOID
			// column, so detail rows are found by the OID of the item they belong to.
			if (metaData.getKey().equalsIgnoreCase(mainTableKey)) {
				colName += keyWordEscape(metaData.getOIDColumnName());
			} else {
				colName += keyWordEscape(metaData.getSOIDColumnName());
			}
			// A single OID is bound as a parameter; several OIDs are inlined with no placeholders,
			// leaving prepareSQL without values.
			if (oids.size() == 1) {
				sSQL += " WHERE " + colName + " = ? ";
				prepareSQL.addValue(oids.get(0));
			} else {
				sSQL += " WHERE " + getSQLIn(colName, oids);
			}
			prepareSQL.setSql(sSQL);
			map.put(metaData.getKey(), prepareSQL);
		}
		return map;
	}

	public ItemTableMetaDatas getItemTableMetaDatas(String itemKey) {
		return metaDatas;
	}

	public PrepareSQL getQuerySQL(String queryFields, Object value, PrepareSQL extWhere, ItemData root, int stateMask,
			boolean isFuzzy) {
		if (queryFields == null) {
			queryFields = "";
		}
		// A null or empty field string splits into one empty field, which is skipped below, so no
		// value condition is added.
		String[] fields = queryFields.split(";");

		StringBuilder sb;
		ItemTableMetaData mainTable = metaDatas.getMainTable();
		String selectFields = null;

		// 构造select
		sb = new StringBuilder();
		for (String s : mainTable.getSelectColumnKeys()) {
			sb.append(",");
			sb.append(keyWordEscape(s));
		}
		if (sb.length() > 0) {
			selectFields = sb.substring(1);
		}

		// An exact lookup may match only one field; fuzzy search may span several, joined by OR.
		if (!isFuzzy) {
			if (fields.length > 1) {
				throw new RuntimeException("字典" + this.metaDatas.getItemKey() + "locate方法值允许匹配一个字段，当前匹配阻断为[" + queryFields
						+ "]。");
			}
		}

		String defaultLang = ""; // 默认语言
		try {
			defaultLang = MetaFactory.getGlobalInstance().getSolution().getDefaultLang();
		}catch (Exception e) {
			LogUtils.printStackTrace(e);
		}
		String locale = DefaultLocale.getDefaultLocale().getLocale(); // 当前语言
		List<String> cols = new ArrayList<String>(); // 存储查询字段
		for (String field : fields) {
			if (!TextUtils.isEmpty(field)) {
				// An i18n field is read from its localized column when the current locale differs
				// from the default language, e.g. field Name under locale en uses key Name_en; a
				// plain field missing from the table is dropped.
				if (!mainTable.getI18nColumns().isEmpty() && mainTable.getI18nColumns().contains(field)
						&& !defaultLang.equals(locale)) {

					String key = field + "_" + locale;
					String columnName = mainTable.getColumnName(key).toUpperCase();
					cols.add(columnName);
				} else { // 默认语言（非国际化字段）
					if (mainTable.containsColumnKey(field)) {
						String columnName = mainTable.getColumnName(field).toUpperCase();
						cols.add(columnName);
					}
				}
			}
		}

		String tableName = mainTable.getTableName();
		String OID = mainTable.getOIDColumnName();
		String TLEFT = mainTable.getTLeftColumnName();
		String TRIGHT = mainTable.getTRightColumnName();
		String ENABLE = mainTable.getEnableColumnName();

		List<Object> values = new ArrayList<Object>();

		sb = new StringBuilder();
		sb.append("SELECT ");
		sb.append(selectFields);
		sb.append(" FROM ");
		sb.append(tableName);
		// Each later filter is appended as " AND ...", which this first term makes valid; it also
		// excludes rows whose OID is not positive.
		sb.append(" WHERE " + OID + " > 0");

		if (extWhere != null) {
			sb.append(" AND ");
			sb.append(extWhere.getSql());
			// Values are collected in placeholder order: the extra clause's values first, then the
			// two root OIDs, then one per query column.
			values.addAll(extWhere.getPrepareValues());
		}

		String stateMaskWhere = DictTools.getEnableWhereClause(stateMask, ENABLE);
		if (!TextUtils.isEmpty(stateMaskWhere))
			sb.append(" AND " + stateMaskWhere);

		// 限定在根节点的子树范围内
		if (root != null && root.getOID() != 0) {
			sb.append(" AND " + TLEFT + " > ( SELECT " + TLEFT + " FROM " + tableName + " WHERE " + OID + " = ? ) AND "
					+ TRIGHT + " < (SELECT " + TRIGHT + " FROM " + tableName + " WHERE " + OID + " = ? )");
			values.add(root.getOID());
			values.add(root.getOID());
		}

		StringBuilder queryWhere = new StringBuilder();
		// Both sides are uppercased so matching ignores case; fuzzy search wraps the value, so
		// "ab" is bound as "%AB%".
		if (null != value && !TypeConvertor.toString(value).isEmpty()) {
			for (String colName : cols) {
				if (isFuzzy) {
					queryWhere.append(" OR UPPER(" + tableName + "." + colName + ") LIKE ? ");
					values.add("%" + value.toString().toUpperCase() + "%");
				} else {
					queryWhere.append(" OR UPPER(" + tableName + "." + colName + ") = ?");
					values.add(value.toString().toUpperCase());
				}
			}
		}
		if (queryWhere.length() > 0) {
			// Removing the leading " OR" turns " OR UPPER(a) = ? OR UPPER(b) = ?" into a valid
			// list; with several columns it is parenthesized so the ORs stay inside the AND chain.
			queryWhere.delete(0, 3); // remove " OR"
			if (cols.size() > 1) {
				sb.append(" AND (");
				sb.append(queryWhere);
				sb.append(")");
			} else {
				sb.append(" AND ");
				sb.append(queryWhere);
			}
		}

		PrepareSQL prepareSQL = new PrepareSQL();
		prepareSQL.setSql(sb.toString());
		prepareSQL.addAllValues(values);

		return prepareSQL;
	}

	private String keyWordEscape(String key) {
		return key;
	}

	// 按 SPLIT_IN_COUNT 个一组拆分 IN 条件，用 OR 连接
	private static String getSQLIn(String colName, List<Long> oids) {
		String ret = "";

		StringBuilder sb = new StringBuilder();
		int index = 1;
		for (Long oid : oids) {
			// Every 900th OID closes the current group into its own " OR col IN (...)" term; the
			// leftover group is added after the loop, and the leading " OR" is cut off at the end.
			if (index % SPLIT_IN_COUNT == 0) {
				sb.append(",");
				sb.append(oid);
				ret += " OR " + colName + " IN (" + sb.substring(1) + ")";

				sb = new StringBuilder();
			} else {
				sb.append(",");
				sb.append(oid);
			}

			index++;
		}
		if (sb.length() > 0) {
			ret += " OR " + colName + " IN (" + sb.substring(1) + ")";
		}
		if (ret.length() > 0) {
			ret = ret.substring(3);
		}
		return ret;
	}

}
