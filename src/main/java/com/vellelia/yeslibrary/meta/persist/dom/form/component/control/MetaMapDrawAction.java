package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.def.MapDrawType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.MetaMapDraw;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes, the map Type (MapDrawType; -1 when absent or unknown)
 * and URL. The Paras and map events are child elements.
 */
public class MetaMapDrawAction extends MetaComponentAction<MetaMapDraw> {

	@Override
	public void load(Document doc, Element ele, MetaMapDraw meta, int runType) {
		super.load(doc, ele, meta, runType);
		meta.setType(MapDrawType.parse(DomHelper.readAttr(ele, "Type", "")));
		meta.setURL(DomHelper.readAttr(ele, "URL", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaMapDraw meta, int runType) {
		super.save(doc, ele, meta, runType);
		if (meta.getType() != -1) {
			DomHelper.writeAttr(ele, "Type", MapDrawType.toString(meta.getType()), "");
		}
		DomHelper.writeAttr(ele, "URL", meta.getURL(), "");
	}
}
