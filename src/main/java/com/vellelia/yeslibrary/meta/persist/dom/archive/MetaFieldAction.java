/*
 * Moves the Key and ConditionType attributes of an archive field between an XML element and a
 * MetaField; it is registered under the Field tag.
 */
package com.vellelia.yeslibrary.meta.persist.dom.archive;

import com.vellelia.yeslibrary.common.def.ArchiveConditionType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.archive.MetaField;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaFieldAction extends BaseDomAction<MetaField> {

	@Override
	public void load(Document document, Element element, MetaField meta, int runType) {
		meta.setKey(DomHelper.readAttr(element, "Key", ""));
		// ConditionType is kept as text and converted by ArchiveConditionType.parse; save uses the
		// overload that turns the type back into text.
		String strType = DomHelper.readAttr(element, "ConditionType", "");
		meta.setConditionType(ArchiveConditionType.parse(strType));
	}

	@Override
	public void save(Document document, Element element, MetaField meta, int runType) {
		DomHelper.writeAttr(element, "Key", meta.getKey(), "");
		String strType = ArchiveConditionType.parse(meta.getConditionType());
		DomHelper.writeAttr(element, "ConditionType", strType, "");
	}

}
