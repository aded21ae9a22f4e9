/*
 * Round-trips the Key and Caption attributes of a project profile as strings with an empty
 * default; load and save use the same names and defaults, so a change to one side must be mirrored
 * in the other.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaProjectProfile;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProjectProfileAction extends BaseDomAction<MetaProjectProfile> {

	@Override
	public void load(Document doc, Element node, MetaProjectProfile o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaProjectProfile o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
	}
}
