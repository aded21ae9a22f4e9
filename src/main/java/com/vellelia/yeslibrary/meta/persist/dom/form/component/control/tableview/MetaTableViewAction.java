/*
 * Moves a table view's settings between its element and metadata object after the parent's
 * component attributes: two boolean flags and two animation names kept as strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.tableview;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.tableview.MetaTableView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Reads the common component attributes and Indicator, HoverHead, ItemAnim (FadeIn by default)
 * and LayoutAnim.
 */
public class MetaTableViewAction extends MetaComponentAction<MetaTableView> {

    @Override
    public void load(Document doc, Element ele, MetaTableView meta, int runType) {
        super.load(doc, ele, meta, runType);
        // Indicator and HoverHead are read as booleans and default to false when absent.
        meta.setIndicator(DomHelper.readAttr(ele, "Indicator", false));
        meta.setHoverHead(DomHelper.readAttr(ele, "HoverHead", false));
        // ItemAnim is a plain string, not an enum; save uses the same FadeIn literal as its
        // default, so the two must change together.
        meta.setItemAnim(DomHelper.readAttr(ele, "ItemAnim", "FadeIn"));
        meta.setLayoutAnim(DomHelper.readAttr(ele, "LayoutAnim", ""));
    }

    @Override
    public void save(Document doc, Element ele, MetaTableView meta, int runType) {
        super.save(doc, ele, meta, runType);
        DomHelper.writeAttr(ele, "Indicator", meta.isIndicator(), false);
        DomHelper.writeAttr(ele, "HoverHead", meta.isHoverHead(), false);
        DomHelper.writeAttr(ele, "ItemAnim", meta.getItemAnim(), "FadeIn");
        DomHelper.writeAttr(ele, "LayoutAnim", meta.getLayoutAnim(), "");
    }
}
