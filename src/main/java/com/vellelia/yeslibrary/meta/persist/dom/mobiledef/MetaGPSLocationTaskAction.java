/*
 * Persists a GPS location task's ReceiveService string and LoopTime number as attributes of its
 * element.
 */
package com.vellelia.yeslibrary.meta.persist.dom.mobiledef;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.mobiledef.MetaGPSLocationTask;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaGPSLocationTaskAction extends BaseDomAction<MetaGPSLocationTask>{

	@Override
	public void load(Document doc, Element element, MetaGPSLocationTask obj, int runType) {
		obj.setReceiveService(DomHelper.readAttr(element, "ReceiveService", ""));
		// The int literal 5 selects readAttr's numeric overload, and that default must match the
		// one used in save.
		obj.setLoopTime(DomHelper.readAttr(element, "LoopTime", 5));
	}

	@Override
	public void save(Document doc, Element element, MetaGPSLocationTask obj, int runType) {
		DomHelper.writeAttr(element, "ReceiveService", obj.getReceiveService(),"");
		// This uses the same default of 5 as load; changing only one side would make saved and
		// reloaded loop times disagree.
		DomHelper.writeAttr(element, "LoopTime", obj.getLoopTime(),5);
	}

}
