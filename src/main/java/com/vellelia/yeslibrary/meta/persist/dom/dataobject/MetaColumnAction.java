/*
 * Copies a column definition between the attributes of a DOM element and a MetaColumn. load reads
 * each attribute through DomHelper.readAttr with a fallback, and save writes the same attribute
 * names through DomHelper.writeAttr with the same fallbacks, so most properties survive a save and
 * reload unchanged. The size attributes are the exception: their fallbacks, and whether they are
 * written at all, depend on the data type. For that reason DataType has to be set before them in
 * load and is tested again in save. Enumerated properties go through the parse and toString
 * helpers of their def types.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.DataGroupGranularity;
import com.vellelia.yeslibrary.common.def.DataSplitType;
import com.vellelia.yeslibrary.common.def.DataType;
import com.vellelia.yeslibrary.common.def.SortType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.datamigration.DMPeriodGranularityType;
import com.vellelia.yeslibrary.meta.dataobject.MetaColumn;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaColumnAction extends BaseDomAction<MetaColumn>
{
	/**
	 * The DataType read must stay ahead of the Length, Precision and Scale reads, since their
	 * fallbacks test metaObj.getDataType(). If those reads moved earlier, they would test whatever
	 * type the object held before.
	 */
	@Override
	public void load(Document doc, Element element, MetaColumn metaObj, int runType)
	{
		// String attributes fall back to an empty string, so an absent Key or Caption loads as ""
		// rather than null.
		metaObj.setKey(DomHelper.readAttr(element, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(element, "Caption", ""));
		metaObj.setDefaultValue(DomHelper.readAttr(element, "DefaultValue", ""));
		metaObj.setDefaultFormulaValue(DomHelper.readAttr(element, "DefaultFormulaValue", ""));
		metaObj.setDescription(DomHelper.readAttr(element, "Description", ""));
		// Persist is the only flag of this element whose fallback is true; every other flag falls
		// back to false in both load and save.
		metaObj.setPersist(DomHelper.readAttr(element, "Persist", true));
		metaObj.setDBColumnName(DomHelper.readAttr(element, "DBColumnName", ""));

		// An absent DataType reaches DataType.parse as the text "-1", and save compares the
		// written type text with that same "-1".
		metaObj.setDataType(DataType.parse(DomHelper.readAttr(element, "DataType", "-1")));
		// defaults for length, precision and scale depend on the data type
		int tmpLength = 0;
		// A missing Length defaults to 255 only for data type VARCHAR. Every other type defaults to
		// 0.
		if (metaObj.getDataType() == DataType.VARCHAR)
		{
			tmpLength = 255;
		}
		metaObj.setLength(DomHelper.readAttr(element, "Length", tmpLength));
		int tmpPrecision = 0;
		// For data type NUMERIC, a missing Precision and Scale default to 16 and 2. For example,
		// such a column with neither attribute loads as precision 16, scale 2.
		if (metaObj.getDataType() == DataType.NUMERIC)
		{
			tmpPrecision = 16;
		}
		metaObj.setPrecision(DomHelper.readAttr(element, "Precision", tmpPrecision));
		int tmpScale = 0;
		if (metaObj.getDataType() == DataType.NUMERIC)
		{
			tmpScale = 2;
		}
		metaObj.setScale(DomHelper.readAttr(element, "Scale", tmpScale));

		metaObj.setIsPrimary(DomHelper.readAttr(element, "IsPrimary", false));
		metaObj.setCache(DomHelper.readAttr(element, "Cache", false));
		metaObj.setNeedRights(DomHelper.readAttr(element, "NeedRights", false));
		metaObj.setItemKey(DomHelper.readAttr(element, "ItemKey", ""));
		metaObj.setExpand(DomHelper.readAttr(element, "Expand", false));
		metaObj.setHidden(DomHelper.readAttr(element, "Hidden", false));
		// GroupType and SplitType, like PeriodGranularity, reach their parse helpers as an empty
		// string when absent, so those helpers decide what an empty value becomes.
		metaObj.setGroupType(DataGroupGranularity.parse(DomHelper.readAttr(element, "GroupType", "")));
		metaObj.setSplitType(DataSplitType.parse(DomHelper.readAttr(element, "SplitType", "")));
		metaObj.setAccessControl(DomHelper.readAttr(element, "AccessControl", false));
		// The attribute is named SortType while the property is sort; both directions use the name
		// SortType and the fallback "None".
		metaObj.setSort(SortType.parse(DomHelper.readAttr(element, "SortType", "None")));
		metaObj.setIgnoreSave(DomHelper.readAttr(element, "IgnoreSave", false));
		metaObj.setIgnoreQuery(DomHelper.readAttr(element, "IgnoreQuery", false));

		// 支持时区
		metaObj.setLocalTimeZone(DomHelper.readAttr(element, "LocalTimeZone", false));
		// 支持期间
		metaObj.setPeriodGranularity(DMPeriodGranularityType.parse(DomHelper.readAttr(element, "PeriodGranularity", "")));
		// 支持期间实现
		metaObj.setPeriodImpl(DomHelper.readAttr(element, "PeriodImpl", ""));

		metaObj.setUserTag(DomHelper.readAttr(element, "UserTag", ""));

		// 国际化标识
		metaObj.setSupportI18n(DomHelper.readAttr(element, "SupportI18n", false));
	}

	/**
	 * Writes the attributes in the same order, with the same names and fallbacks as load; only the
	 * size attributes follow rules of their own.
	 */
	@Override
	public void save(Document doc, Element element, MetaColumn metaObj, int runType)
	{
		DomHelper.writeAttr(element, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(element, "Caption", metaObj.getCaption(), "");
		DomHelper.writeAttr(element, "DefaultValue", metaObj.getDefaultValue(), "");
		DomHelper.writeAttr(element, "DefaultFormulaValue", metaObj.getDefaultFormulaValue(), "");
		DomHelper.writeAttr(element, "Description", metaObj.getDescription(), "");
		DomHelper.writeAttr(element, "Persist", metaObj.isPersist(), true);
		DomHelper.writeAttr(element, "DBColumnName", metaObj.getDBColumnName(), "");

		DomHelper.writeAttr(element, "DataType", DataType.toString(metaObj.getDataType()), "-1");
		// Only data type VARCHAR passes its real length, with 255 as the default. Any other type
		// passes 0 against a default of 0, so a length set on such a column never reaches the
		// element.
		int tmpLength = 0;
		if (metaObj.getDataType() == DataType.VARCHAR)
		{
			tmpLength = metaObj.getLength();
		}
		// For example, a VARCHAR column of length 100 passes 100 against 255. A non-VARCHAR column
		// of length 8 passes 0, so after a save and reload its length comes back as load's
		// fallback 0.
		int defaultLength = 0;
		if (metaObj.getDataType() == DataType.VARCHAR)
		{
			defaultLength = 255;
		}
		DomHelper.writeAttr(element, "Length", tmpLength, defaultLength);
		// Precision and Scale go straight through setAttribute with no default comparison. Data
		// type NUMERIC always writes both, even at 16 and 2, and every other type writes neither.
		if (metaObj.getDataType() == DataType.NUMERIC)
		{
			// A NUMERIC column at precision 10 and scale 3 gets Precision="10" and Scale="3". On
			// any other type the precision and scale are not written, so they reload as 0.
			int tmpPrecision = 0;
			if (metaObj.getDataType() == DataType.NUMERIC)
			{
				tmpPrecision = metaObj.getPrecision();
			}
			element.setAttribute("Precision", Integer.toString(tmpPrecision));
			int tmpScale = 0;
			if (metaObj.getDataType() == DataType.NUMERIC)
			{
				tmpScale = metaObj.getScale();
			}
			element.setAttribute("Scale", Integer.toString(tmpScale));
		}
		DomHelper.writeAttr(element, "IsPrimary", metaObj.getIsPrimary(), false);
		DomHelper.writeAttr(element, "Cache", metaObj.getCache(), false);
		DomHelper.writeAttr(element, "NeedRights", metaObj.isNeedRights(), false);
		DomHelper.writeAttr(element, "ItemKey", metaObj.getItemKey(), "");
		DomHelper.writeAttr(element, "Expand", metaObj.isExpand(), false);
		DomHelper.writeAttr(element, "Hidden", metaObj.isHidden(), false);
		DomHelper.writeAttr(element, "GroupType", DataGroupGranularity.toString(metaObj.getGroupType()), "");
		DomHelper.writeAttr(element, "SplitType", DataSplitType.toString(metaObj.getSplitType()), "");
		DomHelper.writeAttr(element, "AccessControl", metaObj.isAccessControl(), false);
		DomHelper.writeAttr(element, "SortType", SortType.toString(metaObj.getSort()), "None");
		DomHelper.writeAttr(element, "IgnoreSave", metaObj.isIgnoreSave(), false);
		DomHelper.writeAttr(element, "IgnoreQuery", metaObj.isIgnoreQuery(), false);

		// 支持时区
		DomHelper.writeAttr(element, "LocalTimeZone", metaObj.isLocalTimeZone(), false);
		// 支持期间
		DomHelper.writeAttr(element, "PeriodGranularity", DMPeriodGranularityType.toString(metaObj.getPeriodGranularity()), "");
		// 支持期间实现
		DomHelper.writeAttr(element, "PeriodImpl", metaObj.getPeriodImpl(), "");

		DomHelper.writeAttr(element, "UserTag", metaObj.getUserTag(), "");

		// 国际化标识
		DomHelper.writeAttr(element, "SupportI18n", metaObj.isSupportI18n(), false);
	}
}
