/*
 * Maps a report column expand. MetaBaseScriptAction handles the script part, and this class adds
 * ColumnKey plus two enum attributes, ExpandType and SourceType. Each enum is read as text,
 * parsed, and written back through its type's toString. Both enums use the text default "Data" on
 * load and on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import com.vellelia.yeslibrary.meta.report.MetaReportColumnExpand;
import com.vellelia.yeslibrary.meta.report.ReportColumnExpandSourceType;
import com.vellelia.yeslibrary.meta.report.ReportColumnExpandType;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A column expand: the script (read as for any script) plus how and from what the column expands.
 */
public class MetaReportColumnExpandAction extends MetaBaseScriptAction<MetaReportColumnExpand> {
	/**
	 * The base script is loaded before the expand attributes.
	 */
	@Override
	public void load(Document doc, Element node, MetaReportColumnExpand meta, int runType) {
		// Calling super first keeps the script loaded even if the expand attributes are absent.
		super.load(doc, node, meta, runType);
		meta.setColumnKey(DomHelper.readAttr(node, "ColumnKey", ""));
		// A missing ExpandType reads as "Data", which is then parsed like any present value.
		meta.setExpandType(ReportColumnExpandType.parse(DomHelper.readAttr(node, "ExpandType", "Data")));
		// SourceType has the same "Data" default but parses into its own enum type.
		meta.setSourceType(ReportColumnExpandSourceType.parse(DomHelper.readAttr(node, "SourceType", "Data")));
	}

	/**
	 * The base script is written first, then the expand attributes.
	 */
	@Override
	public void save(Document doc, Element node, MetaReportColumnExpand meta, int runType) {
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "ColumnKey", meta.getColumnKey(), "");
		// toString converts each enum back to the text that parse accepts, compared against the
		// same "Data" default.
		DomHelper.writeAttr(node, "ExpandType", ReportColumnExpandType.toString(meta.getExpandType()), "Data");
		DomHelper.writeAttr(node, "SourceType", ReportColumnExpandSourceType.toString(meta.getSourceType()), "Data");
	}
}
