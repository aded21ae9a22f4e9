/*
 * Helpers for dictionary items: testing state masks, turning them into SQL conditions, and
 * producing localized copies of items. When the solution has multi-language enabled, toI18nData
 * copies each localized column's "_suffix" value for the current locale over the base column, then
 * rebuilds the caption. The columns to localize come from the metadata cached by
 * DictMetaDatasFactory.
 */
package com.vellelia.yeslibrary.common.tools.dict;

import com.vellelia.yeslibrary.app.IAppProxy;
import com.vellelia.yeslibrary.common.def.DictStateMask;
import com.vellelia.yeslibrary.common.struct.dict.Item;
import com.vellelia.yeslibrary.common.struct.dict.ItemRow;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableBase;
import com.vellelia.yeslibrary.common.struct.dict.ItemTableMetaDatas;
import com.vellelia.yeslibrary.common.tools.dict.item.DictMetaDatasFactory;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.solution.MetaLang;
import com.vellelia.yeslibrary.meta.solution.MetaLangConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DictTools {
	/**
	 * enable is 1, 0 or -1 and is checked against the matching mask bit; any other value gives
	 * false.
	 */
	public static boolean checkStateMask(int stateMask, int enable) {
		boolean b = false;
		switch (enable) {
		case 1:
			b = (stateMask & DictStateMask.Enable) != 0;
			break;
		case 0:
			b = (stateMask & DictStateMask.Disable) != 0;
			break;
		case -1:
			b = (stateMask & DictStateMask.Discard) != 0;
		}
		return b;
	}

	/**
	 * Mask All (7) allows all three states, so no condition is needed. A single bit gives a plain
	 * equality. A combination such as 3 gives "(col = 1 OR col = 0)". Mask 0 also yields "".
	 */
	public static String getEnableWhereClause(int stateMask, String colName) {
		switch (stateMask) {
		case DictStateMask.All:
			return "";
		case DictStateMask.Enable:
			return colName + " = 1";
		case DictStateMask.Disable:
			return colName + " = 0";
		case DictStateMask.Discard:
			return colName + " = -1";
		}
		// Each set bit appends " OR " plus a condition, so a non-empty result always begins with "
		// OR ".
		String where = "";
		if ((stateMask & DictStateMask.Enable) != 0) {
			where = where + " OR " + colName + " = 1";
		}
		if ((stateMask & DictStateMask.Disable) != 0) {
			where = where + " OR " + colName + " = 0";
		}
		if ((stateMask & DictStateMask.Discard) != 0) {
			where = where + " OR " + colName + " = -1";
		}

		// substring(3) drops the leading " OR", and trim removes the space left before the first
		// condition.
		if (where.length() > 0) {
			where = where.substring(3);
			where = "(" + where.trim() + ")";
		}
		return where;
	}

	public static List<Item> toI18nDatas(IAppProxy proxy, List<Item> items) throws Exception {
		if (items == null) {
			return null;
		}
		// With multi-language off the same list is returned; otherwise a new list holds the
		// converted items.
		if (!proxy.getMetaFactory().getSolution().isEnableMultiLang()) {
			return items;
		}
		List<Item> list = new ArrayList<Item>();
		for (Item item : items) {
			list.add(toI18nData(proxy, item));
		}
		return list;
	}

	public static Item toI18nData(IAppProxy proxy, Item item) throws Exception {
		if (item == null) {
			return null;
		}
		if (!proxy.getMetaFactory().getSolution().isEnableMultiLang()) {
			return item;
		}
		// With no language config, or no entry for the current locale, the item is returned
		// unchanged.
		String locale = proxy.getAppData().getLocale();
		MetaLangConfig langConfig = proxy.getMetaFactory().getSolution().getLangConfig();
		if (langConfig == null) {
			return item;
		}
		MetaLang lang = langConfig.get(locale);
		if (lang == null) {
			return item;
		}
		String dbSuffix = lang.getSuffix();
		String itemKey = item.getItemKey();
		ItemTableMetaDatas itemMetaDatas = DictMetaDatasFactory.getInstance().getDictMetaDatas(proxy, itemKey);
		Map<String, List<String>> map = itemMetaDatas.getI18nColumns();
		MetaDataObject dataObj = proxy.getMetaFactory().getDataObject(itemKey);
		// The data object is only used when there are localized columns to apply.
		if (!map.isEmpty()) {
			return toI18nData(item, dbSuffix, map, dataObj.getDisplayColumns());
		}
		return item;
	}

	private static Item toI18nData(Item item, String dbSuffix, Map<String, List<String>> i18nColumns,
			List<MetaColumn> displayFields) {
		// Changes go to a clone, so the item passed in keeps its base-language values.
		Item clone = item.clone();

		for (String tableKey : i18nColumns.keySet()) {
			ItemTableBase itb = clone.getItemTable(tableKey);
			List<String> keys = i18nColumns.get(tableKey);
			for (String key : keys) {
				// Example: key "Name" with suffix "EN" reads "Name_EN"; a null or empty
				// translation leaves the base value in place.
				String key1 = key + "_" + dbSuffix;
				for (ItemRow row : itb.getRows()) {
					Object value = row.getValue(key1);
					if ((value == null) || (((String) value).isEmpty())) {
						continue;
					}
					row.setValue(key, value);
				}
			}
		}
		// The caption is built after the substitution so that it shows the translated values.
		String caption = getCaption(clone, displayFields);
		clone.setCaption(caption);
		return clone;
	}

	/**
	 * Joins the display column values with single spaces. With no display columns it falls back to
	 * the "Code" and "Name" values.
	 */
	private static String getCaption(Item item, List<MetaColumn> displayFields) {
		StringBuffer sb = new StringBuffer();
		if ((displayFields != null) && (displayFields.size() > 0)) {
			for (int i = 0; i < displayFields.size(); i++) {
				if (i > 0) {
					sb.append(" ");
				}
				Object obj = item.getValue(displayFields.get(i).getKey());
				sb.append(TypeConvertor.toString(obj));
			}
		} else {
			sb.append(TypeConvertor.toString(item.getValue("Code"))).append(" ")
					.append(TypeConvertor.toString(item.getValue("Name")));
		}
		return sb.toString();
	}
}
