/*
 * Reads and writes a table-row layout element by moving each XML attribute into a
 * MetaTableRowLayout setter in load and out of the matching getter in save. Both methods first
 * hand the element to the inherited component action. They then process the same thirteen
 * attributes in the same order, with the same default values. An attribute added to one method
 * needs its twin in the other, with an identical default.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.view.layout.tableview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.common.def.TableRowStyle;
import com.vellelia.yeslibrary.common.def.TableViewRowType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.view.tableview.MetaTableRowLayout;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaTableRowLayoutAction extends MetaComponentAction<MetaTableRowLayout> {

    @Override
    public void load(Document doc, Element ele, MetaTableRowLayout metaObj, int runType) {
        // The base component attributes are read before the row-specific ones below.
        super.load(doc, ele, metaObj, runType);
        // RowType and Style are stored as parsed values rather than raw text: the defaults Fix and
        // List go through parse here, and save turns the values back with the matching toString.
        metaObj.setRowType(TableViewRowType.parse(DomHelper.readAttr(ele, "RowType", "Fix")));
        metaObj.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));
        metaObj.setStyle(TableRowStyle.parse(DomHelper.readAttr(ele, "Style", "List")));
        metaObj.setGroupColumnKeys(DomHelper.readAttr(ele, "GroupColumnKeys", ""));
        // ColumnCount uses the integer form of readAttr with default 3, and save passes the same
        // 3.
        metaObj.setColumnCount(DomHelper.readAttr(ele, "ColumnCount", 3));
        metaObj.setSeparatorStyle(DomHelper.readAttr(ele, "SeparatorStyle", ""));
        metaObj.setSeparatorColor(DomHelper.readAttr(ele, "SeparatorColor", ""));
        String offset = DomHelper.readAttr(ele, "SeparatorOffset", "");
        // TextUtils.isEmpty treats null as empty too, so a blank or absent SeparatorOffset leaves
        // the object's current offset unchanged and DefSize.parse never receives empty text.
        if (!TextUtils.isEmpty(offset)) {
            metaObj.setSeparatorOffset(DefSize.parse(offset));
        }
        metaObj.setTopMargin(DomHelper.readAttr(ele, "TopMargin", ""));
        metaObj.setShowFirstMargin(DomHelper.readAttr(ele, "ShowFirstMargin", false));
        metaObj.setSelectColor(DomHelper.readAttr(ele, "SelectColor", ""));
        metaObj.setHighlightColor(DomHelper.readAttr(ele, "HighlightColor", ""));
        metaObj.setBackColor(DomHelper.readAttr(ele, "BackColor", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaTableRowLayout metaObj, int runType) {
        super.save(doc, ele, metaObj, runType);
        DomHelper.writeAttr(ele, "RowType", TableViewRowType.toString(metaObj.getRowType()), "Fix");
        DomHelper.writeAttr(ele, "TableKey", metaObj.getTableKey(), "");
        DomHelper.writeAttr(ele, "Style", TableRowStyle.toString(metaObj.getStyle()), "List");
        DomHelper.writeAttr(ele, "GroupColumnKeys", metaObj.getGroupColumnKeys(), "");
        DomHelper.writeAttr(ele, "ColumnCount", metaObj.getColumnCount(), 3);
        DomHelper.writeAttr(ele, "SeparatorStyle", metaObj.getSeparatorStyle(), "");
        DomHelper.writeAttr(ele, "SeparatorColor", metaObj.getSeparatorColor(), "");
        DefSize offset = metaObj.getSeparatorOffset();
        // This mirrors the load check: a null offset writes no SeparatorOffset attribute.
        if (offset != null) {
            DomHelper.writeAttr(ele, "SeparatorOffset", offset.toString(), "");
        }
        DomHelper.writeAttr(ele, "TopMargin", metaObj.getTopMargin(), "");
        DomHelper.writeAttr(ele, "ShowFirstMargin", metaObj.isShowFirstMargin(), false);
        DomHelper.writeAttr(ele, "SelectColor", metaObj.getSelectColor(), "");
        DomHelper.writeAttr(ele, "HighlightColor", metaObj.getHighlightColor(), "");
        DomHelper.writeAttr(ele, "BackColor", metaObj.getBackColor(), "");
    }
}
