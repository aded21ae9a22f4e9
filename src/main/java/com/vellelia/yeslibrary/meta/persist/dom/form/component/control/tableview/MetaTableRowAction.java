/*
 * Reads and writes a table-view row element's attributes to and from a MetaTableRow, after
 * MetaComponentAction handles the inherited component attributes. Unlike the property actions,
 * load passes a concrete default to readAttr and calls every setter but one regardless of whether
 * the attribute exists. save writes each property paired with the same default. Enum-like fields
 * go through their parse and toString helpers. The separator offset is the one property handled
 * conditionally in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.def.TableRowStyle;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableRow;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableRowAction extends MetaComponentAction<MetaTableRow> {

    @Override
    public void load(Document document, Element element, MetaTableRow target, int runType) {
        // super.load runs first, so the shared component attributes are loaded before the
        // row-specific ones below.
        super.load(document, element, target, runType);
        target.setRowType(TableViewRowType.parse(DomHelper.readAttr(element, "RowType", "Fix")));
        target.setTableKey(DomHelper.readAttr(element, "TableKey", ""));
        target.setStyle(TableRowStyle.parse(DomHelper.readAttr(element, "Style", "List")));
        target.setGroupColumnKeys(DomHelper.readAttr(element, "GroupColumnKeys", ""));
        // The int defaults here (3, 2, 50) and the string defaults "Fix", "List" and "NONE" match
        // the ones handed to writeAttr in save, so change them in both places together.
        target.setColumnCount(DomHelper.readAttr(element, "ColumnCount", 3));
        target.setSeparatorStyle(DomHelper.readAttr(element, "SeparatorStyle", ""));
        target.setSeparatorColor(DomHelper.readAttr(element, "SeparatorColor", ""));
        String separatorOffset = DomHelper.readAttr(element, "SeparatorOffset", "");
        // TextUtils.isEmpty is true for both null and "", so DefSize.parse only ever sees
        // non-empty text. Otherwise the setter is skipped and the row keeps whatever offset it
        // already had, possibly null.
        if (!TextUtils.isEmpty(separatorOffset)) {
            target.setSeparatorOffset(DefSize.parse(separatorOffset));
        }
        target.setTopMargin(DomHelper.readAttr(element, "TopMargin", ""));
        target.setShowFirstMargin(DomHelper.readAttr(element, "ShowFirstMargin", false));
        target.setSelectColor(DomHelper.readAttr(element, "SelectColor", ""));
        target.setHighlightColor(DomHelper.readAttr(element, "HighlightColor", ""));
        target.setBackColor(DomHelper.readAttr(element, "BackColor", ""));
        target.setIndicator(DomHelper.readAttr(element, "Indicator", false));
        target.setHoverHead(DomHelper.readAttr(element, "HoverHead", false));
        target.setIndicatorKey(DomHelper.readAttr(element, "IndicatorKey", ""));
        target.setGroupCollapse(DomHelper.readAttr(element, "GroupCollapse", false));
        target.setPromptImage(DomHelper.readAttr(element, "PromptImage", ""));
        target.setPromptRowCount(DomHelper.readAttr(element, "PromptRowCount", 2));
        target.setPageRowCount(DomHelper.readAttr(element, "PageRowCount", 50));
        target.setPageLoadType(PageLoadType.parse(DomHelper.readAttr(element, "PageLoadType", "NONE")));
    }

    @Override
    public void save(Document document, Element element, MetaTableRow target, int runType) {
        super.save(document, element, target, runType);
        DomHelper.writeAttr(element, "RowType", TableViewRowType.toString(target.getRowType()), "Fix");
        DomHelper.writeAttr(element, "TableKey", target.getTableKey(), "");
        DomHelper.writeAttr(element, "Style", TableRowStyle.toString(target.getStyle()), "List");
        DomHelper.writeAttr(element, "GroupColumnKeys", target.getGroupColumnKeys(), "");
        DomHelper.writeAttr(element, "ColumnCount", target.getColumnCount(), 3);
        DomHelper.writeAttr(element, "SeparatorStyle", target.getSeparatorStyle(), "");
        DomHelper.writeAttr(element, "SeparatorColor", target.getSeparatorColor(), "");
        DefSize separatorOffset = target.getSeparatorOffset();
        // A null offset writes nothing, matching load, where a missing offset leaves the value
        // untouched. A non-null offset is written as DefSize.toString text.
        if (separatorOffset != null) {
            DomHelper.writeAttr(element, "SeparatorOffset", separatorOffset.toString(), "");
        }
        DomHelper.writeAttr(element, "TopMargin", target.getTopMargin(), "");
        DomHelper.writeAttr(element, "ShowFirstMargin", target.isShowFirstMargin(), false);
        DomHelper.writeAttr(element, "SelectColor", target.getSelectColor(), "");
        DomHelper.writeAttr(element, "HighlightColor", target.getHighlightColor(), "");
        DomHelper.writeAttr(element, "BackColor", target.getBackColor(), "");
        DomHelper.writeAttr(element, "Indicator", target.isIndicator(), false);
        DomHelper.writeAttr(element, "HoverHead", target.isHoverHead(), false);
        DomHelper.writeAttr(element, "IndicatorKey", target.getIndicatorKey(), "");
        DomHelper.writeAttr(element, "GroupCollapse", target.isGroupCollapse(), false);
        DomHelper.writeAttr(element, "PromptImage", target.getPromptImage(), "");
        DomHelper.writeAttr(element, "PromptRowCount", target.getPromptRowCount(), 2);
        DomHelper.writeAttr(element, "PageRowCount", target.getPageRowCount(), 50);
        DomHelper.writeAttr(element, "PageLoadType", PageLoadType.toString(target.getPageLoadType()), "NONE");
    }
}
