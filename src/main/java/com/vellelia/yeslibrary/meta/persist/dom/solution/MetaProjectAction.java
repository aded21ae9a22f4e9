/*
 * Round-trips the attributes of a project element: Key, Caption, DataPath and ParentProject as
 * strings with an empty default, Platform through PlatformType, and the CheckOptRights flag. load
 * and save share every name and default, so they must change together.
 */
package com.vellelia.yeslibrary.meta.persist.dom.solution;

import com.vellelia.yeslibrary.common.def.PlatformType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.solution.MetaProject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProjectAction extends BaseDomAction<MetaProject> {

	@Override
	public void load(Document doc, Element node, MetaProject o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
		o.setDataPath(DomHelper.readAttr(node, "DataPath", ""));
		o.setParentProject(DomHelper.readAttr(node, "ParentProject", ""));
		// Platform is stored as text and converted by PlatformType.parse here and by
		// PlatformType.toString in save.
		o.setPlatform(PlatformType.parse(DomHelper.readAttr(node, "Platform", "")));
		// Unlike the other values here, the default is true rather than empty or false.
		o.setCheckOptRights(DomHelper.readAttr(node, "CheckOptRights", true));
	}

	@Override
	public void save(Document doc, Element node, MetaProject o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
		DomHelper.writeAttr(node, "DataPath", o.getDataPath(), "");
		DomHelper.writeAttr(node, "ParentProject", o.getParentProject(), "");
		DomHelper.writeAttr(node, "Platform", PlatformType.toString(o.getPlatform()), "");
		DomHelper.writeAttr(node, "CheckOptRights", o.isCheckOptRights(), true);
	}
}
