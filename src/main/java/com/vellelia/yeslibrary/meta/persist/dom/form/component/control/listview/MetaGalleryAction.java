/*
 * Persists gallery views by extending the recycler view load and save with gallery attributes.
 * Each attribute is read with a default when it is absent, and save passes the same default back
 * to the writer. Loading and saving mirror each other attribute for attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaGallery;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGalleryAction extends MetaRecyclerViewAction<MetaGallery> {

	@Override
	public void load(Document doc, Element ele, MetaGallery obj, int runType) {
		// The recycler view attributes shared with other list views are handled before the
		// gallery's own.
		super.load(doc,ele, obj, runType);

		// Absent Repeat reads as false, absent CellGap as 0, absent Indicator as true.
		obj.setRepeat(DomHelper.readAttr(ele,"Repeat",false));

		obj.setCellGap(DomHelper.readAttr(ele,"CellGap",0));

		obj.setIndicator(DomHelper.readAttr(ele,"Indicator",true));

		obj.setPagination(DomHelper.readAttr(ele,"Pagination",false));

		// The raw text is handed to HAlignment.parse, with an empty string when IndicatorLocation
		// is absent.
		obj.setIndicatorLocation(HAlignment.parse(DomHelper.readAttr(ele,"IndicatorLocation","")));

		// Read as text and converted with Float.valueOf, so DisplayRatio="1.5" gives 1.5f, absence
		// gives 1.0f, and non-numeric text throws NumberFormatException.
		obj.setDisplayRatio(Float.valueOf(DomHelper.readAttr(ele,"DisplayRatio","1")));
	}

	@Override
	public void save(Document doc,Element ele,MetaGallery obj,int runType) {
		super.save(doc,ele,obj,runType);

		DomHelper.writeAttr(ele,"Repeat",obj.isRepeat(),false);

		DomHelper.writeAttr(ele,"CellGap",obj.getCellGap(),0);

		DomHelper.writeAttr(ele,"Indicator",obj.isIndicator(),true);

		DomHelper.writeAttr(ele,"Pagination",obj.isPagination(),false);

		DomHelper.writeAttr(ele,"IndicatorLocation",HAlignment.toString(obj.getIndicatorLocation()),"");

		// The float is turned into text with String.valueOf, so a ratio of 1.5f is written as
		// "1.5".
		DomHelper.writeAttr(ele,"DisplayRatio",String.valueOf(obj.getDisplayRatio()),"1");
	}
}
