/*
 * Extends the component action for tree menu bars. Besides the shared component attributes it maps
 * an optional Type converted through TreeMenuBarType, the Source and Tag strings, an IsDefault
 * flag and an integer MenuType whose fallback is MetaTreeMenuBar.TREEMENU_TYPE_TREEMENU.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.bar;

import com.vellelia.yeslibrary.common.def.TreeMenuBarType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.bar.MetaTreeMenuBar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and Type (TreeMenuBarType), Source, Tag, IsDefault and
 * MenuType (1 tree menu, 2 list tree menu, 3 accordion menu).
 */
public class MetaTreeMenuBarAction extends MetaComponentAction<MetaTreeMenuBar> {

	@Override
	public void load(Document doc, Element ele, MetaTreeMenuBar meta, int runType) {
		super.load(doc, ele, meta, runType);
		// A null fallback separates a missing Type from an empty one; when Type is missing,
		// setType is not called and the bar keeps its current type.
		String type = DomHelper.readAttr(ele, "Type", null);
		if (type != null) {
			meta.setType(TreeMenuBarType.parse(type));
		}
		meta.setSource(DomHelper.readAttr(ele, "Source", ""));
		meta.setTag(DomHelper.readAttr(ele, "Tag", ""));
		meta.setIsDefault(DomHelper.readAttr(ele, "IsDefault", false));
		// MenuType falls back to the TREEMENU_TYPE_TREEMENU constant declared on the metadata
		// class.
		meta.setMenuType(DomHelper.readAttr(ele, "MenuType", MetaTreeMenuBar.TREEMENU_TYPE_TREEMENU));
	}

	@Override
	public void save(Document doc, Element ele, MetaTreeMenuBar meta, int runType) {
		super.save(doc, ele, meta, runType);
		// A type of -1 is skipped entirely, so no Type attribute is produced for it; any other
		// value is turned into text by TreeMenuBarType.toString.
		if (meta.getType() != -1) {
			DomHelper.writeAttr(ele, "Type", TreeMenuBarType.toString(meta.getType()), "");
		}
		DomHelper.writeAttr(ele, "Source", meta.getSource(), "");
		DomHelper.writeAttr(ele, "Tag", meta.getTag(), "");
		DomHelper.writeAttr(ele, "IsDefault", meta.getIsDefault(), false);
		// Save uses the same MenuType fallback constant as load.
		DomHelper.writeAttr(ele, "MenuType", meta.getMenuType(), MetaTreeMenuBar.TREEMENU_TYPE_TREEMENU);
	}
}
