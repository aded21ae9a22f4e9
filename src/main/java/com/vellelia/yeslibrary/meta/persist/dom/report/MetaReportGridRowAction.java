/*
 * Maps a report grid row between its XML element and a MetaReportGridRow. Load copies seven
 * attributes onto the row object, and save writes the same seven back from its getters.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridRow;
import com.vellelia.yeslibrary.meta.report.ReportRowType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridRowAction extends BaseDomAction<MetaReportGridRow> {
	@Override
	public void load(Document document, Element element, MetaReportGridRow metaObject, int runType) {
		// Type is parsed with ReportRowType.parse here and written with ReportRowType.toString in
		// save, so the two must stay inverse for a row to come through a load followed by a save
		// unchanged.
		metaObject.setType(ReportRowType.parse(DomHelper.readAttr(element, "Type", ""))); // 设置 行的类型
		metaObject.setHeight(DomHelper.readAttr(element, "Height", 0)); // 设置 行的高度
		metaObject.setTableKey(DomHelper.readAttr(element, "TableKey", "")); // 设置 行对应的数据源key
		metaObject.setBackColor(DomHelper.readAttr(element, "BackColor", "")); // 设置 单元格的颜色
		metaObject.setLineBreak(DomHelper.readAttr(element, "LineBreak", false)); // 设置 单元格是否换行
		metaObject.setGroupKey(DomHelper.readAttr(element, "GroupKey", "")); // 设置 行的分组key
		metaObject.setGroupLevel(DomHelper.readAttr(element, "GroupLevel", -1)); // 设置 行的分组层次
	}

	@Override
	public void save(Document document, Element element, MetaReportGridRow metaObject, int runType) {
		// Each default passed to writeAttr matches the fallback given to readAttr in load (empty
		// string, 0, false, -1), so change both sides together when adding or altering an
		// attribute.
		DomHelper.writeAttr(element, "Type", ReportRowType.toString(metaObject.getType()), "");
		DomHelper.writeAttr(element, "Height", metaObject.getHeight(), 0);
		DomHelper.writeAttr(element, "TableKey", metaObject.getTableKey(), "");
		DomHelper.writeAttr(element, "BackColor", metaObject.getBackColor(), "");
		DomHelper.writeAttr(element, "LineBreak", metaObject.isLineBreak(), false);
		DomHelper.writeAttr(element, "GroupKey", metaObject.getGroupKey(), "");
		DomHelper.writeAttr(element, "GroupLevel", metaObject.getGroupLevel(), -1);
	}
}
