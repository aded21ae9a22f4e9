/*
 * Maps four attributes of an archive role: Key, Caption, RoleType and Prefix. Each has an
 * empty-string default on both sides. RoleType alone is converted rather than copied, through
 * ArchiveRoleType.parse.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.def.ArchiveRoleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaArchiveRole;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaArchiveRoleAction extends BaseDomAction<MetaArchiveRole> {

	@Override
	public void load(Document doc, Element node, MetaArchiveRole o, int runType) {
		o.setKey(DomHelper.readAttr(node, "Key", ""));
		o.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// ArchiveRoleType.parse turns the attribute text into the stored role type; an absent
		// RoleType reaches parse as an empty string.
		o.setRoleType(ArchiveRoleType.parse(DomHelper.readAttr(node, "RoleType", "")));
		o.setPrefix(DomHelper.readAttr(node, "Prefix", ""));
	}

	@Override
	public void save(Document doc, Element node, MetaArchiveRole o, int runType) {
		DomHelper.writeAttr(node, "Key", o.getKey(), "");
		DomHelper.writeAttr(node, "Caption", o.getCaption(), "");
		// The same ArchiveRoleType.parse name is used here in the opposite direction, turning the
		// stored role type back into text for the attribute.
		DomHelper.writeAttr(node, "RoleType", ArchiveRoleType.parse(o.getRoleType()), "");
		DomHelper.writeAttr(node, "Prefix", o.getPrefix(), "");
	}
}
