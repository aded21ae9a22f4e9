/*
 * Maps a grid cell's format between a DOM element and a MetaGridCellFormat. load reads two
 * alignments and four border flags from the node's attributes into the object, and save writes the
 * same six attributes back. Alignments travel as text through the HAlignment and VAlignment parse
 * and toString helpers, and borders as booleans.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.def.VAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaGridCellFormat;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGridCellFormatAction extends BaseDomAction<MetaGridCellFormat> {

	@Override
	public void load(Document document, Element node, MetaGridCellFormat obj, int runType) {
		// Absent attributes mean left and centre alignment with no borders. save writes with the
		// same defaults.
		obj.setHAlign(HAlignment.parse(DomHelper.readAttr(node, "HAlign", "Left")));
	    obj.setVAlign(VAlignment.parse(DomHelper.readAttr(node, "VAlign", "Center")));
	    // Each border is its own boolean attribute, so a node may set any subset of the four
	    // sides.
	    obj.setLeftBorder(DomHelper.readAttr(node, "LeftBorder", false));
	    obj.setTopBorder(DomHelper.readAttr(node, "TopBorder", false));
	    obj.setRightBorder(DomHelper.readAttr(node, "RightBorder", false));
	    obj.setBottomBorder(DomHelper.readAttr(node, "BottomBorder", false));
	}

	@Override
	public void save(Document document, Element node, MetaGridCellFormat obj, int runType) {
		// These defaults must stay identical to those in load.
		DomHelper.writeAttr(node, "HAlign", HAlignment.toString(obj.getHAlign()), "Left");
	    // toString here is the counterpart of the parse calls in load, so both alignments
	    // round-trip as text.
	    DomHelper.writeAttr(node, "VAlign", VAlignment.toString(obj.getVAlign()), "Center");
	    DomHelper.writeAttr(node, "LeftBorder", obj.isLeftBorder(), false);
	    DomHelper.writeAttr(node, "TopBorder", obj.isTopBorder(), false);
	    DomHelper.writeAttr(node, "RightBorder", obj.isRightBorder(), false);
	    DomHelper.writeAttr(node, "BottomBorder", obj.isBottomBorder(), false);
	}

}
