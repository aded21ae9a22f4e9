/*
 * Round-trips a schedule job's Key, Caption, Impl and Description attributes as strings with an
 * empty default. load and save list the same names with the same defaults, so adding or renaming
 * an attribute means changing both methods.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaScheduleJob;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaScheduleJobAction extends BaseDomAction<MetaScheduleJob> {

	@Override
	public void load(Document doc, Element node, MetaScheduleJob o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// Impl is only stored as text here.
		o.setImpl(DomHelper.readAttr(node, "Impl", ""));
		o.setDescription(DomHelper.readAttr(node, "Description", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaScheduleJob o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
		DomHelper.writeAttr(node, "Impl", o.getImpl(), "");
		DomHelper.writeAttr(node, "Description", o.getDescription(), "");
	}
}
