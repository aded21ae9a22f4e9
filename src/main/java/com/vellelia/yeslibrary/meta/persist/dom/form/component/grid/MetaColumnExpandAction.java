/*
 * Handles a column expand: the script base action deals with the script part, then this class adds
 * the expand type, source type and column key. Both types are optional, read only when the
 * attribute exists and written only when the value is not -1.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.grid;

import com.vellelia.yeslibrary.common.def.ColumnExpandType;
import com.vellelia.yeslibrary.common.def.ExpandSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.grid.MetaColumnExpand;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the script of a ColumnExpand like any script, plus ExpandType, SourceType and ColumnKey.
 * The types are only parsed when present, so a missing one keeps -1.
 */
public class MetaColumnExpandAction extends MetaBaseScriptAction<MetaColumnExpand> {

	@Override
	public void load(Document doc, Element ele, MetaColumnExpand meta, int runType) {
		super.load(doc, ele, meta, runType);
		// The null default separates a missing attribute from given text, and one variable is
		// reused for both optional types.
		String value = DomHelper.readAttr(ele, "ExpandType", null);
		if (value != null) {
			meta.setExpandType(ColumnExpandType.parse(value));
		}
		value = DomHelper.readAttr(ele, "SourceType", null);
		if (value != null) {
			meta.setSourceType(ExpandSourceType.parse(value));
		}
		meta.setColumnKey(DomHelper.readAttr(ele, "ColumnKey", ""));
	}

	@Override
	public void save(Document doc, Element ele, MetaColumnExpand meta, int runType) {
		super.save(doc, ele, meta, runType);
		// -1 means no type was set, so saving such an expand leaves ExpandType and SourceType off
		// the element.
		if (meta.getExpandType() != -1) {
			DomHelper.writeAttr(ele, "ExpandType", ColumnExpandType.toString(meta.getExpandType()), "");
		}
		if (meta.getSourceType() != -1) {
			DomHelper.writeAttr(ele, "SourceType", ExpandSourceType.toString(meta.getSourceType()), "");
		}
		DomHelper.writeAttr(ele, "ColumnKey", meta.getColumnKey(), "");
	}
}
