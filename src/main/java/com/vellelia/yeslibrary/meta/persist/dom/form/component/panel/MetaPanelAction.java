/*
 * Maps the attributes shared by panels between an XML element and a MetaPanel: scroll overflow on
 * each axis, a background image with its position and repeat flags, and a layout animation name.
 * The class is generic in the panel type so the panel subclasses here can reuse both methods. Each
 * method first delegates to MetaComponentAction, so base component attributes are handled before
 * the panel-specific ones.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.panel;

import com.vellelia.yeslibrary.common.def.DirectionType;
import com.vellelia.yeslibrary.common.def.ScrollType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.panel.MetaPanel;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaPanelAction<T extends MetaPanel> extends MetaComponentAction<T> {

	@Override
	public void load(Document document, Element element, T meta, int runType) {
		super.load(document, element, meta, runType);

		// Each attribute is read with a fallback that save passes as well; for example, a missing
		// OverflowX is parsed from "Visible".
		meta.setOverflowX(ScrollType.parse(DomHelper.readAttr(element, "OverflowX", "Visible")));
		meta.setOverflowY(ScrollType.parse(DomHelper.readAttr(element, "OverflowY", "Visible")));
		meta.setBackImage(DomHelper.readAttr(element, "BackImage", ""));
		meta.setBackImagePosition(DirectionType.parse(DomHelper.readAttr(element, "BackImagePosition", "")));
		meta.setBackImageRepeatX(DomHelper.readAttr(element, "BackImageRepeatX", false));
		meta.setBackImageRepeatY(DomHelper.readAttr(element, "BackImageRepeatY", false));
		meta.setLayoutAnim(DomHelper.readAttr(element, "LayoutAnim", ""));
	}

	@Override
	public void save(Document document, Element element, T meta, int runType) {
		super.save(document, element, meta, runType);

		// Values are turned back into strings with the counterpart of the parser used in load,
		// under the same attribute names and fallbacks as load.
		DomHelper.writeAttr(element, "OverflowX", ScrollType.toString(meta.getOverflowX()), "Visible");
		DomHelper.writeAttr(element, "OverflowY", ScrollType.toString(meta.getOverflowY()), "Visible");
		DomHelper.writeAttr(element, "BackImage", meta.getBackImage(), "");
		DomHelper.writeAttr(element, "BackImagePosition", DirectionType.toString(meta.getBackImagePosition()), "");
		DomHelper.writeAttr(element, "BackImageRepeatX", meta.isBackImageRepeatX(), false);
		DomHelper.writeAttr(element, "BackImageRepeatY", meta.isBackImageRepeatY(), false);
		DomHelper.writeAttr(element, "LayoutAnim", meta.getLayoutAnim(), "");
	}
}
