/*
 * Maps a MetaBody to and from the attributes of a single DOM element: load reads size, popup size,
 * alignment, overflow, margin, provider and resizable attributes into the MetaBody setters, and
 * save writes the same attributes back from its getters. Sizes go through DefSize.parse and back
 * through toString, while alignment and overflow use the parse and toString helpers of their own
 * types. Every attribute name and default used in load reappears in save, so the two methods must
 * be changed together.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.ScrollType;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.MetaBody;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaBodyAction extends BaseDomAction<MetaBody> {
	public MetaBodyAction() {
	}

	/**
	 * Each attribute is read on its own with its own default. Size attributes pass an empty string
	 * to DefSize.parse, while alignment and overflow are given Left, Center and Visible as
	 * defaults.
	 */
	public void load(Document document, Element domElement, MetaBody meta, int runType) {
		meta.setWidth(DefSize.parse(DomHelper.readAttr(domElement, "Width", "")));
		meta.setHeight(DefSize.parse(DomHelper.readAttr(domElement, "Height", "")));
		meta.setPopWidth(DefSize.parse(DomHelper.readAttr(domElement, "PopWidth", "")));
		meta.setPopHeight(DefSize.parse(DomHelper.readAttr(domElement, "PopHeight", "")));
		meta.setHAlign(HAlignment.parse(DomHelper.readAttr(domElement, "HAlign", "Left")));
		meta.setVAlign(VAlignment.parse(DomHelper.readAttr(domElement, "VAlign", "Center")));
		meta.setOverflowX(ScrollType.parse(DomHelper.readAttr(domElement, "OverflowX",
				"Visible")));
		meta.setOverflowY(ScrollType.parse(DomHelper.readAttr(domElement, "OverflowY",
				"Visible")));
		meta.setTopMargin(DefSize.parse(DomHelper.readAttr(domElement, "TopMargin", "")));
		meta.setBottomMargin(DefSize.parse(DomHelper.readAttr(domElement, "BottomMargin", "")));
		meta.setLeftMargin(DefSize.parse(DomHelper.readAttr(domElement, "LeftMargin", "")));
		meta.setRightMargin(DefSize.parse(DomHelper.readAttr(domElement, "RightMargin", "")));
		meta.setProvider(DomHelper.readAttr(domElement, "Provider", ""));
		// Resizable uses the boolean overload of readAttr, with true as its default.
		meta.setResizable(DomHelper.readAttr(domElement, "Resizable", true));

	}

	public void save(Document document, Element domElement, MetaBody meta, int runType) {
		// Width, height, popup width and popup height are written only when the getter returns
		// non-null, and they use the instance toString.
		DefSize width = meta.getWidth();
		if (width != null) {
			DomHelper.writeAttr(domElement, "Width", width.toString(), "");
		}
		DefSize height = meta.getHeight();
		if (height != null) {
			DomHelper.writeAttr(domElement, "Height", height.toString(), "");
		}
		DefSize popWidth = meta.getPopWidth();
		if (popWidth != null) {
			DomHelper.writeAttr(domElement, "PopWidth", popWidth.toString(), "");
		}
		DefSize popHeight = meta.getPopHeight();
		if (popHeight != null) {
			DomHelper.writeAttr(domElement, "PopHeight", popHeight.toString(), "");
		}
		DomHelper.writeAttr(domElement, "HAlign", HAlignment.toString(meta.getHAlign()),
				"Left");
		DomHelper.writeAttr(domElement, "VAlign", VAlignment.toString(meta.getVAlign()),
				"Center");
		DomHelper.writeAttr(domElement, "OverflowX", ScrollType.toString(meta.getOverflowX()),
				"Visible");
		DomHelper.writeAttr(domElement, "OverflowY", ScrollType.toString(meta.getOverflowY()),
				"Visible");
		// Unlike the four sizes above, margins are not null-checked here; they go through the
		// static DefSize.toString overload instead.
		DomHelper.writeAttr(domElement, "TopMargin", DefSize.toString(meta.getTopMargin()), "");
		DomHelper.writeAttr(domElement, "BottomMargin", DefSize.toString(meta.getBottomMargin()), "");
		DomHelper.writeAttr(domElement, "LeftMargin", DefSize.toString(meta.getLeftMargin()), "");
		DomHelper.writeAttr(domElement, "RightMargin", DefSize.toString(meta.getRightMargin()), "");
		DomHelper.writeAttr(domElement, "Provider", meta.getProvider(), "");
		DomHelper.writeAttr(domElement, "Resizable", meta.isResizable(), true);
	}
}
