/*
 * Moves a schedule trigger's Name, Group, Delay, RepeatCount and RepeatInterval between XML
 * attributes and a MetaTrigger. Load and save use matching default values for each attribute.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaTrigger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTriggerAction extends BaseDomAction<MetaTrigger> {

	@Override
	public void load(Document doc, Element node, MetaTrigger o, int runType) {
		// A missing attribute yields the default given as the third argument: an empty string for
		// the text fields, 0 for Delay and -1 for RepeatCount.
		o.setName(DomHelper.readAttr(node, "Name", ""));
		o.setGroup(DomHelper.readAttr(node, "Group", ""));
		o.setDelay(DomHelper.readAttr(node, "Delay", 0));
		o.setRepeatCount(DomHelper.readAttr(node, "RepeatCount", -1));
		o.setRepeatInterval(DomHelper.readAttr(node, "RepeatInterval", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaTrigger o, int runType) {
		// The last argument of each writeAttr equals the default used in load, so any change to a
		// default must be made in both methods.
		DomHelper.writeAttr(node, "Name", o.getName(), "");
		DomHelper.writeAttr(node, "Group", o.getGroup(), "");
		DomHelper.writeAttr(node, "Delay", o.getDelay(), 0);
		DomHelper.writeAttr(node, "RepeatCount", o.getRepeatCount(), -1);
		DomHelper.writeAttr(node, "RepeatInterval", o.getRepeatInterval(), "");
	}

}
