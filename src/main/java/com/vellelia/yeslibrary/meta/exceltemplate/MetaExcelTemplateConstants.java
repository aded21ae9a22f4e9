/*
 * Attribute names used for the nodes of an Excel template, grouped by the node that carries them:
 * workbook, sheet, row, cell, expansion, display, format, font, border and list item. The prefix
 * only shows the group; several constants share the same string.
 */
package com.vellelia.yeslibrary.meta.exceltemplate;

public class MetaExcelTemplateConstants {
    public static final String WORKBOOK_NEEDLOADDATA = "NeedLoadData";
    public static final String WORKBOOK_FORMKEY = "FormKey";
    public static final String SHEET_NAME = "Name";
    public static final String ROW_HEIGHT = "Height";
    public static final String ROW_TYPE = "Type";
    public static final String ROW_ROWINDEX = "RowIndex";
    /**
     * "TableKey" is the value for both ROW_TABLEKEY and CELL_TABLEKEY, just as SHEET_NAME and
     * FONT_NAME are both "Name". The prefix alone tells them apart.
     */
    public static final String ROW_TABLEKEY = "TableKey";
    public static final String CELL_CELLINDEX = "CellIndex";
    public static final String CELL_SOURCETYPE = "SourceType";
    public static final String CELL_DEFINITION = "Definition";
    public static final String CELL_MERGEDCOLUMNSPAN = "MergedColumnSpan";
    public static final String CELL_MERGEDROWSPAN = "MergedRowSpan";
    /**
     * Has the same value as MetaExcelColumnExpand.TAG_NAME.
     */
    public static final String CELL_COLUMNEXPAND = "ColumnExpand";
    public static final String CELL_TABLEKEY = "TableKey";
    public static final String EXPAND_TYPE = "ExpandType";
    public static final String EXPAND_SOURCETYPE = "ExpandSourceType";
    public static final String DISPLAY_HALIGN = "Halign";
    public static final String DISPLAY_VALIGN = "Valign";
    public static final String DISPLAY_WRAPTEXT = "WrapText";
    public static final String FORMAT_DATATYPE = "DataType";
    public static final String FORMAT_ITEMKEY = "ItemKey";
    public static final String FORMAT_FIELDKEYS = "FieldKeys";
    /**
     * "Format" is also the child tag name that MetaExcelDisplay matches when it creates its format
     * object.
     */
    public static final String FORMAT_FORMATSTRING = "Format";
    public static final String FONT_NAME = "Name";
    public static final String FONT_SIZE = "Size";
    public static final String FONT_BOLD = "Bold";
    public static final String FONT_ITALIC = "Italic";
    /**
     * Each border style attribute goes with a colour attribute, matching the eight fields of
     * MetaExcelBorder.
     */
    public static final String BORDER_LEFTSTYLE = "LeftStyle";
    public static final String BORDER_LEFTCOLOR = "LeftColor";
    public static final String BORDER_TOPSTYLE = "TopStyle";
    public static final String BORDER_TOPCOLOR = "TopColor";
    public static final String BORDER_RIGHTSTYLE = "RightStyle";
    public static final String BORDER_RIGHTCOLOR = "RightColor";
    public static final String BORDER_BOTTOMSTYLE = "BottomStyle";
    public static final String BORDER_BOTTOMCOLOR = "BottomColor";
    public static final String LISTITEM_VALUE = "Value";
    public static final String LISTITEM_TEXT = "Text";

}
