/*
 * Persists a MetaExcelColumnExpand: the base script action handles the script first, and then this
 * class adds the column key and two expand kinds, each stored by name. Load and save follow the
 * same order and defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.excel;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelTemplateColumnExpandSourceType;
import com.vellelia.yeslibrary.meta.exceltemplate.ExcelTemplateColumnExpandType;
import com.vellelia.yeslibrary.meta.exceltemplate.MetaExcelColumnExpand;
import com.vellelia.yeslibrary.meta.persist.dom.common.MetaBaseScriptAction;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A column expand: the script (read as for any script), how and from what the column expands, by name, and the column it fills.
 */
public class MetaExcelColumnExpandAction extends MetaBaseScriptAction<MetaExcelColumnExpand> {
	@Override
	public void load(Document doc, Element node, MetaExcelColumnExpand meta, int runType) {
		super.load(doc, node, meta, runType);
		meta.setColumnKey(DomHelper.readAttr(node, "ColumnKey", ""));
		// Both kinds fall back to the STR_Data name of their own type when absent, so a bare
		// element parses that name for the expand type and the source type alike.
		meta.setExpandType(ExcelTemplateColumnExpandType.parse(DomHelper.readAttr(node, "ExpandType", ExcelTemplateColumnExpandType.STR_Data)));
		// The source type is stored under ExpandSourceType, while its accessors say SourceType;
		// save writes that same attribute name.
		meta.setSourceType(ExcelTemplateColumnExpandSourceType.parse(DomHelper.readAttr(node, "ExpandSourceType", ExcelTemplateColumnExpandSourceType.STR_Data)));
	}

	@Override
	public void save(Document doc, Element node, MetaExcelColumnExpand meta, int runType) {
		super.save(doc, node, meta, runType);
		DomHelper.writeAttr(node, "ColumnKey", meta.getColumnKey(), "");
		DomHelper.writeAttr(node, "ExpandType", ExcelTemplateColumnExpandType.toString(meta.getExpandType()), ExcelTemplateColumnExpandType.STR_Data);
		DomHelper.writeAttr(node, "ExpandSourceType", ExcelTemplateColumnExpandSourceType.toString(meta.getSourceType()), ExcelTemplateColumnExpandSourceType.STR_Data);
	}
}
