/*
 * Copies every attribute of a report grid cell between a DOM element and a MetaReportGridCell.
 * These cover its key and caption, content and source types, data binding (table, field, formula,
 * impl), page number, merge layout, padding, overflow, group merging, expand flags and image
 * source. Load and save walk the same 25 attributes in the same order, and each read passes the
 * same default as its write. Enum-valued attributes travel as text, going through the matching
 * enum's parse on load and toString on save.
 */
package com.vellelia.yeslibrary.meta.persist.dom.report;

import com.vellelia.yeslibrary.common.def.ImageSourceType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;
import com.vellelia.yeslibrary.meta.report.MetaReportGridCell;
import com.vellelia.yeslibrary.meta.report.ReportCellContentType;
import com.vellelia.yeslibrary.meta.report.ReportCellGroupType;
import com.vellelia.yeslibrary.meta.report.ReportContentSourceType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaReportGridCellAction extends BaseDomAction<MetaReportGridCell> {

	/**
	 * Each setter receives either the attribute value or the default given here; the object is
	 * filled field by field with no cross-checks.
	 */
	@Override
	public void load(Document document, Element node, MetaReportGridCell object, int runType) {
		object.setKey(DomHelper.readAttr(node, "Key", ""));
		object.setCaption(DomHelper.readAttr(node, "Caption", ""));
		// The content type is stored under the attribute name Type, not ContentType, and defaults
		// to Text on both load and save.
		object.setContentType(ReportCellContentType.parse(DomHelper.readAttr(node, "Type", "Text")));
		// SourceType, GroupType and ImageSourceType follow the same pattern as Type: text is
		// parsed on load and converted back with toString on save.
		object.setSourceType(ReportContentSourceType.parse(DomHelper.readAttr(node, "SourceType", "")));
		object.setTableKey(DomHelper.readAttr(node, "TableKey", ""));
		object.setFieldKey(DomHelper.readAttr(node, "FieldKey", ""));
		object.setFormula(DomHelper.readAttr(node, "Formula", ""));
		object.setImpl(DomHelper.readAttr(node, "Impl", ""));
		object.setPageNo(DomHelper.readAttr(node, "PageNo", ""));
		// GroupType defaults to None in both directions.
		object.setGroupType(ReportCellGroupType.parse(DomHelper.readAttr(node, "GroupType", "None")));
		// Merge state is four linked values: the IsMerged and IsMergedHead flags plus row and
		// column spans that default to 0. They are copied as given, and no relation between them
		// is checked here.
		object.setMerged(DomHelper.readAttr(node, "IsMerged", false));
		object.setMergedHead(DomHelper.readAttr(node, "IsMergedHead", false));
		object.setMergedRowSpan(DomHelper.readAttr(node, "MergedRowSpan", 0));
		object.setMergedColumnSpan(DomHelper.readAttr(node, "MergedColumnSpan", 0));
		object.setPadding(DomHelper.readAttr(node, "Padding", ""));
		object.setOverflow(DomHelper.readAttr(node, "Overflow", 0));
		object.setMergeDetail(DomHelper.readAttr(node, "MergeDetail", false));
		object.setMergeTopGroup(DomHelper.readAttr(node, "MergeTopGroup", false));
		object.setMergeBottomGroup(DomHelper.readAttr(node, "MergeBottomGroup", false));
		object.setPrimary(DomHelper.readAttr(node, "IsPrimary", false));
		// The ColumnExpand and RowExpand attributes feed setIsColumnExpand and setIsRowExpand.
		// Save reads them back through isColumnExpand and isRowExpand under the same attribute
		// names.
		object.setIsColumnExpand(DomHelper.readAttr(node, "ColumnExpand", false));
		object.setIsRowExpand(DomHelper.readAttr(node, "RowExpand", false));
		object.setFillEmptyContent(DomHelper.readAttr(node, "FillEmptyContent", false));
		// ImageSourceType comes from the common def package rather than the report package, and
		// defaults to Data on both sides.
		object.setImageSourceType(ImageSourceType.parse(DomHelper.readAttr(node, "ImageSourceType", "Data")));
		object.setPath(DomHelper.readAttr(node, "Path", ""));
	}

	/**
	 * Attributes are written in load order. A new attribute must be added to both methods with the
	 * same name and default, or load and save will disagree.
	 */
	@Override
	public void save(Document document, Element node, MetaReportGridCell object, int runType) {
		DomHelper.writeAttr(node, "Key", object.getKey(), "");
		DomHelper.writeAttr(node, "Caption", object.getCaption(), "");
		DomHelper.writeAttr(node, "Type", ReportCellContentType.toString(object.getContentType()), "Text");
		DomHelper.writeAttr(node, "SourceType", ReportContentSourceType.toString(object.getSourceType()), "");
		DomHelper.writeAttr(node, "TableKey", object.getTableKey(), "");
		DomHelper.writeAttr(node, "FieldKey", object.getFieldKey(), "");
		DomHelper.writeAttr(node, "Formula", object.getFormula(), "");
		DomHelper.writeAttr(node, "Impl", object.getImpl(), "");
		DomHelper.writeAttr(node, "PageNo", object.getPageNo(), "");
		DomHelper.writeAttr(node, "GroupType", ReportCellGroupType.toString(object.getGroupType()), "None");
		DomHelper.writeAttr(node, "IsMerged", object.isMerged(), false);
		DomHelper.writeAttr(node, "IsMergedHead", object.isMergedHead(), false);
		DomHelper.writeAttr(node, "MergedRowSpan", object.getMergedRowSpan(), 0);
		DomHelper.writeAttr(node, "MergedColumnSpan", object.getMergedColumnSpan(), 0);
		DomHelper.writeAttr(node, "Padding", object.getPadding(), "");
		DomHelper.writeAttr(node, "Overflow", object.getOverflow(), 0);
		DomHelper.writeAttr(node, "MergeDetail", object.isMergeDetail(), false);
		DomHelper.writeAttr(node, "MergeTopGroup", object.isMergeTopGroup(), false);
		DomHelper.writeAttr(node, "MergeBottomGroup", object.isMergeBottomGroup(), false);
		DomHelper.writeAttr(node, "IsPrimary", object.isPrimary(), false);
		// These three flags mirror the load side, each with a false default.
		DomHelper.writeAttr(node, "ColumnExpand", object.isColumnExpand(),false);
		DomHelper.writeAttr(node, "RowExpand", object.isRowExpand(),false);
		DomHelper.writeAttr(node, "FillEmptyContent", object.isFillEmptyContent(),false);
		DomHelper.writeAttr(node, "ImageSourceType", ImageSourceType.toString(object.getImageSourceType()),"Data");
		DomHelper.writeAttr(node, "Path", object.getPath(), "");
	}

}
