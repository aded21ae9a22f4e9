/*
 * Extends the shared panel persistence with tab settings for MetaTabPanel: where the tabs sit, the
 * tab mode, the indicator's height and color, and two header flags. Each setting uses the same
 * attribute name and fallback in load and in save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.TabMode;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaTabPanel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTabPanelAction extends MetaPanelAction<MetaTabPanel> {

	@Override
	public void load(Document document, Element element, MetaTabPanel meta, int runType) {
		super.load(document, element, meta, runType);

		// Fallbacks for missing attributes are TabPosition "top", TabMode "Fixed", an empty
		// IndicatorHeight and IndicatorColor, ShowHead true and HoverHead false; IndicatorColor
		// stays a plain string, while the height goes through DefSize.
		meta.setTabPosition(DirectionType.parse(DomHelper.readAttr(element, "TabPosition", "top")));
		meta.setTabMode(TabMode.parse(DomHelper.readAttr(element, "TabMode", "Fixed")));
		meta.setIndicatorHeight(DefSize.parse(DomHelper.readAttr(element, "IndicatorHeight", "")));
		meta.setIndicatorColor(DomHelper.readAttr(element, "IndicatorColor", ""));
		meta.setShowHead(DomHelper.readAttr(element, "ShowHead", true));
		meta.setHoverHead(DomHelper.readAttr(element, "HoverHead", false));
	}

	@Override
	public void save(Document document, Element element, MetaTabPanel meta, int runType) {
		super.save(document, element, meta, runType);

		// Each call passes the same fallback that load uses for that attribute, so the two methods
		// stay in step.
		DomHelper.writeAttr(element, "TabPosition", DirectionType.toString(meta.getTabPosition()), "top");
		DomHelper.writeAttr(element, "TabMode", TabMode.toString(meta.getTabMode()), "Fixed");
		DomHelper.writeAttr(element, "IndicatorHeight", DefSize.toString(meta.getIndicatorHeight()), "");
		DomHelper.writeAttr(element, "IndicatorColor", meta.getIndicatorColor(), "");
		DomHelper.writeAttr(element, "ShowHead", meta.isShowHead(), true);
		DomHelper.writeAttr(element, "HoverHead", meta.isHoverHead(), false);
	}

}
