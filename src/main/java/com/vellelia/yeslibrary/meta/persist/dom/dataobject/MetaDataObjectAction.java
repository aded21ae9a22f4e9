/*
 * Copies a data object definition between a DOM element's attributes and a MetaDataObject, with
 * load and save using the same attribute names and fallbacks. Some attribute names differ from the
 * properties they fill: PrimaryTableKey feeds the main table key, and QueryFields and
 * DisplayFields feed the query and display column lists. Enumerated properties go through the
 * parse and toString helpers of their def types, with the text fallbacks Virtual, Normal and
 * InsertFast.
 */
package com.vellelia.yeslibrary.meta.persist.dom.dataobject;

import com.vellelia.yeslibrary.common.def.DataObjectPrimaryType;
import com.vellelia.yeslibrary.common.def.DataObjectSecondaryType;
import com.vellelia.yeslibrary.common.def.MigrationUpdateStrategyType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.dataobject.MetaDataObject;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaDataObjectAction extends BaseDomAction<MetaDataObject>
{
	@Override
	public void load(Document doc, Element element, MetaDataObject metaObj, int runType)
	{
		metaObj.setKey(DomHelper.readAttr(element, "Key", ""));
		metaObj.setCaption(DomHelper.readAttr(element, "Caption", ""));
		metaObj.setPrimaryType(DataObjectPrimaryType.parse(DomHelper.readAttr(element, "PrimaryType", "Virtual")));
		metaObj.setSecondaryType(DataObjectSecondaryType.parse(DomHelper.readAttr(element, "SecondaryType", "Normal")));
		metaObj.setMainTableKey(DomHelper.readAttr(element, "PrimaryTableKey", ""));
		metaObj.setNoPrefix(DomHelper.readAttr(element, "NoPrefix", ""));
		metaObj.setCustomNoPrefix(DomHelper.readAttr(element, "CustomNoPrefix", ""));
		// Each column list is read as one string, which is "Code;Name" when the attribute is
		// absent.
		metaObj.setQueryColumns(DomHelper.readAttr(element, "QueryFields", "Code;Name"));
		metaObj.setDisplayColumns(DomHelper.readAttr(element, "DisplayFields", "Code;Name"));
		metaObj.setMigrationUpdateStrategy(MigrationUpdateStrategyType.parse(DomHelper.readAttr(element, "MigrationUpdateStrategy", "InsertFast")));
		metaObj.setIOProvider(DomHelper.readAttr(element, "IOProvider", ""));
		// MaintainDict and Authenticate fall back to true; the three Forbidden flags fall back to
		// false.
		metaObj.setMaintainDict(DomHelper.readAttr(element, "MaintainDict", true));
		metaObj.setRelateObjectKey(DomHelper.readAttr(element, "RelateObjectKey", ""));
		metaObj.setAuthenticate(DomHelper.readAttr(element, "Authenticate", true)); // 权限
		// ZeroPrefix is an integer attribute with fallback 6, the same value save compares
		// against.
		metaObj.setZeroPrefix(DomHelper.readAttr(element, "ZeroPrefix", 6)); // 长度前缀
		// 禁止加载标识
		metaObj.setForbiddenLoad(DomHelper.readAttr(element, "ForbiddenLoad", false));
		// 禁止保存标识
		metaObj.setForbiddenSave(DomHelper.readAttr(element, "ForbiddenSave", false));
		// 禁止删除标识
		metaObj.setForbiddenDelete(DomHelper.readAttr(element, "ForbiddenDelete", false));
	}

	/**
	 * Mirrors load attribute by attribute; the column lists are the only properties changed before
	 * writing.
	 */
	@Override
	public void save(Document doc, Element element, MetaDataObject metaObj, int runType)
	{
		DomHelper.writeAttr(element, "Key", metaObj.getKey(), "");
		DomHelper.writeAttr(element, "Caption", metaObj.getCaption(), "");
		DomHelper.writeAttr(element, "PrimaryType", DataObjectPrimaryType.toString(metaObj.getPrimaryType()), "Virtual");
		DomHelper.writeAttr(element, "SecondaryType", DataObjectSecondaryType.toString(metaObj.getSecondaryType()), "Normal");
		DomHelper.writeAttr(element, "PrimaryTableKey", metaObj.getMainTableKey(), "");
		DomHelper.writeAttr(element, "NoPrefix", metaObj.getNoPrefix(), "");
		DomHelper.writeAttr(element, "CustomNoPrefix", metaObj.getCustomNoPrefix(), "");
		// Save takes the column lists from the Str getters. A null or empty list string is
		// replaced by "Code;Name", the fallback, so an empty query list saved and reloaded comes
		// back as "Code;Name", not empty.
		String queryColumnsStr = metaObj.getQueryColumnsStr();
		if (queryColumnsStr == null || queryColumnsStr.isEmpty())
		{
			queryColumnsStr = "Code;Name";
		}
		DomHelper.writeAttr(element, "QueryFields", queryColumnsStr, "Code;Name");
		// The display list gets the same replacement, so it too cannot come back empty after a
		// save and reload.
		String displayColumnsStr = metaObj.getDisplayColumnsStr();
		if (displayColumnsStr == null || displayColumnsStr.isEmpty())
		{
			displayColumnsStr = "Code;Name";
		}
		DomHelper.writeAttr(element, "DisplayFields", displayColumnsStr, "Code;Name");
		DomHelper.writeAttr(element, "MigrationUpdateStrategy", MigrationUpdateStrategyType.toString(metaObj.getMigrationUpdateStrategy()), "InsertFast");
		DomHelper.writeAttr(element, "IOProvider", metaObj.getIOProvider(), "");
		DomHelper.writeAttr(element, "MaintainDict", metaObj.isMaintainDict(), true);
		DomHelper.writeAttr(element, "RelateObjectKey", metaObj.getRelateObjectKey(), "");
		DomHelper.writeAttr(element, "Authenticate", metaObj.isAuthenticate(), true);// 权限
		DomHelper.writeAttr(element, "ZeroPrefix", metaObj.getZeroPrefix(), 6); // 长度前缀
		// 禁止加载标识
		DomHelper.writeAttr(element, "ForbiddenLoad", metaObj.isForbiddenLoad(), false);
		// 禁止保存标识
		DomHelper.writeAttr(element, "ForbiddenSave", metaObj.isForbiddenSave(), false);
		// 禁止删除标识
		DomHelper.writeAttr(element, "ForbiddenDelete", metaObj.isForbiddenDelete(), false);
	}
}
