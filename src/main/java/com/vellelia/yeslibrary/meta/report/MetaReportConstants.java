/*
 * Gathers public static final String constants for report metadata, grouped by prefix. The groups
 * cover report page settings, data tables and fields, sections, columns, rows, content, cells, row
 * groups, display, font, format, border, embed area and watermark. The class has no state or
 * behaviour. Several constants in different groups share one value, so two such constants match
 * the same string in any comparison.
 */
package com.vellelia.yeslibrary.meta.report;

public class MetaReportConstants {

    /**
     * Has the same value, "FormKey", as MetaRelationConstants.RELATION_FORMKEY.
     */
    public static final String FORM_KEY = "FormKey";

    public static final String REPORT_GROUP = "Group";
    public static final String REPORT_DEFAULT = "Default";

    /**
     * Page and paper constants come in separate sets, mirroring the separate page and paper ID,
     * width, height and orientation properties of MetaReport.
     */
    public static final String REPORT_PAGEID = "PageID";
    public static final String REPORT_PAGE_WIDTH = "PageWidth";
    public static final String REPORT_PAGE_HEIGHT = "PageHeight";

    /**
     * This constant sits among the paper constants, but MetaReport stores the virtual-page flag on
     * its own, apart from the paper values.
     */
    public static final String REPORT_VIRTUAL_PAGE = "VirtualPage";
    public static final String REPORT_PAPERID = "PaperID";
    public static final String REPORT_PAPER_WIDTH = "PaperWidth";
    public static final String REPORT_PAPER_HEIGHT = "PaperHeight";

    /**
     * The four margin values mirror the four margin properties of MetaReport.
     */
    public static final String REPORT_LEFT_MARGIN = "LeftMargin";
    public static final String REPORT_TOP_MARGIN = "TopMargin";
    public static final String REPORT_RIGHT_MARGIN = "RightMargin";
    public static final String REPORT_BOTTOM_MARGIN = "BottomMargin";

    public static final String REPORT_PAGE_ORIENTATION = "PageOrientation";
    public static final String REPORT_PAPER_ORIENTATION = "PaperOrientation";


    /**
     * TABLE_SOURCE_TYPE, CONTENT_SOURCE_TYPE and CELL_COLUMN_EXPAND_SOURCE_TYPE all equal
     * "SourceType". TABLE_FILTER equals MetaRelationConstants.RELATION_FILTER.
     */
    public static final String TABLE_SOURCE_TYPE = "SourceType";
    public static final String TABLE_STATEMENT = "Statement";
    public static final String TABLE_FILTER = "Filter";
    public static final String TABLE_DB_TABLE_KEY = "DBTableKey";
    public static final String FIELD_DB_FIELD_KEY = "DBFieldKey";

    /**
     * SECTION_TYPE, COLUMN_TYPE, ROW_TYPE and CELL_TYPE all hold "Type", so they are
     * interchangeable in string comparisons.
     */
    public static final String SECTION_TYPE = "Type";

    public static final String COLUMN_TYPE = "Type";
    /**
     * COLUMN_WIDTH shares the value "Width" with EMBED_WIDTH and WATERPRINT_WIDTH.
     */
    public static final String COLUMN_WIDTH = "Width";
    public static final String COLUMN_VISIBLE = "Visible";
    public static final String COLUMN_EXPAND_KEY = "ExpandKey";
    public static final String COLUMN_LOCK = "Lock";

    public static final String ROW_TYPE = "Type";
    public static final String ROW_HEIGHT = "Height";

    /**
     * ROW_TABLE_KEY and CONTENT_TABLE_KEY both equal "TableKey", as does
     * MetaRelationConstants.RELATION_TABLEKEY.
     */
    public static final String ROW_TABLE_KEY = "TableKey";
    public static final String ROW_LINE_BREAK = "LineBreak";

    public static final String ROW_GROUP_KEY = "GroupKey";
    public static final String ROW_GROUP_LEVEL = "GroupLevel";

    public static final String CONTENT_SOURCE_TYPE = "SourceType";
    public static final String CONTENT_TABLE_KEY = "TableKey";
    public static final String CONTENT_FIELD_KEY = "FieldKey";
    public static final String CONTENT_FORMULA = "Formula";
    public static final String CONTENT_IMPL = "Impl";
    public static final String CONTENT_PAGENO = "PageNo";    

    public static final String CELL_TYPE = "Type";
    public static final String CELL_GROUP_TYPE = "GroupType";

    public static final String CELL_MERGED = "IsMerged";
    public static final String CELL_MERGED_HEAD = "IsMergedHead";
    public static final String CELL_MERGED_ROW_SPAN = "MergedRowSpan";
    public static final String CELL_MERGED_COLUMN_SPAN = "MergedColumnSpan";

    /**
     * CELL_HALIGN and CELL_VALIGN hold the same values as DISPLAY_HALIGN and DISPLAY_VALIGN.
     */
    public static final String CELL_HALIGN = "HAlign";
    public static final String CELL_VALIGN = "VAlign";

    public static final String CELL_BORDERSTYLE = "BorderStyle";
    public static final String CELL_BORDERCOLOR = "BorderColor";

    public static final String CELL_PADDING = "Padding";

    public static final String CELL_OVERFLOW = "Overflow";
    
    public static final String CELL_MERGE_DETAIL = "MergeDetail";
    public static final String CELL_MERGE_TOP_GROUP = "MergeTopGroup";
    public static final String CELL_MERGE_BOTTOM_GROUP = "MergeBottomGroup";
    public static final String CELL_IS_PRIMARY = "IsPrimary";
    /**
     * Has the same value as MetaReportColumnExpand.TAG_NAME, "ColumnExpand".
     */
    public static final String CELL_COLUMN_EXPAND = "ColumnExpand";
    public static final String CELL_ROW_EXPAND = "RowExpand";
    
    /**
     * These three values mirror the expandType, sourceType and columnKey properties of
     * MetaReportColumnExpand.
     */
    public static final String CELL_COLUMN_EXPAND_TYPE = "ExpandType";
    public static final String CELL_COLUMN_EXPAND_SOURCE_TYPE = "SourceType";
    public static final String CELL_COLUMN_EXPAND_COLUMN_KEY = "ColumnKey";
    public static final String CELL_FILL_EMPTY_CONTENT = "FillEmptyContent";

    public static final String CELL_IMAGE_SOURCE_TYPE = "ImageSourceType";
    public static final String CELL_PATH = "Path";   


    /**
     * ROWGROUP_ITEMKEY and FORMAT_ITEMKEY both hold "ItemKey".
     */
    public static final String ROWGROUP_TAG = "Tag";
    public static final String ROWGROUP_ITEMKEY = "ItemKey";

    public static final String DISPLAY_HALIGN = "HAlign";
    public static final String DISPLAY_VALIGN = "VAlign";
    public static final String DISPLAY_SHOWTYPE = "ShowType";

    /**
     * FONT_NAME is "Name", the same value as MetaRelationConstants.RELATION_NAME.
     */
    public static final String FONT_NAME = "Name";
    public static final String FONT_SIZE = "Size";
    public static final String FONT_BOLD = "Bold";
    public static final String FONT_ITALIC = "Italic";

    public static final String FORMAT_DATATYPE = "DataType";
    public static final String FORMAT_TRANSFORMER = "Transformer";
    public static final String FORMAT_FORMATSTRING = "FormatString";
    public static final String FORMAT_ITEMKEY = "ItemKey";
    public static final String FORMAT_FIELDKEYS = "FieldKeys";
    
    /**
     * The eight border values match the eight style and color properties of MetaReportBorder, one
     * style and one color per side.
     */
    public static final String BORDER_LEFTSTYLE = "LeftStyle";
    public static final String BORDER_LEFTCOLOR = "LeftColor";
    public static final String BORDER_TOPSTYLE = "TopStyle";
    public static final String BORDER_TOPCOLOR = "TopColor";
    public static final String BORDER_RIGHTSTYLE = "RightStyle"; 
    public static final String BORDER_RIGHTCOLOR = "RightColor";
    public static final String BORDER_BOTTOMSTYLE = "BottomStyle";
    public static final String BORDER_BOTTOMCOLOR = "BottomColor";
    
    /**
     * EMBED_X and EMBED_Y hold "X" and "Y", equal to MetaRelationConstants.RELATION_X and
     * RELATION_Y.
     */
    public static final String EMBED_X = "X";
    public static final String EMBED_Y = "Y";
    public static final String EMBED_WIDTH = "Width";
    public static final String EMBED_HEIGHT = "Height";
    
    /**
     * The watermark width and height share "Width" and "Height" with the column, row and embed
     * constants.
     */
    public static final String WATERPRINT_SOURCE = "Source";
    public static final String WATERPRINT_WIDTH = "Width";
    public static final String WATERPRINT_HEIGHT = "Height";
    public static final String WATERPRINT_REPEAT = "Repeat";
}
