/*
 * Maps the attributes shared by list-style controls between a DOM element and a MetaRecyclerView,
 * on top of the generic component attributes handled by MetaComponentAction. Load and save each
 * run the superclass step first, then the same ten attributes in the same order. Each attribute is
 * given the same default on both sides. Most defaults are fixed; orientation and prompt row count
 * are asked of the object.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import com.vellelia.yeslibrary.common.def.OrientationType;
import com.vellelia.yeslibrary.common.def.PageLoadType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRecyclerView;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Attributes shared by list-style controls; subclasses call these before handling their own.
 */
public class MetaRecyclerViewAction<T extends MetaRecyclerView> extends MetaComponentAction<T> {

    @Override
    public void load(Document doc, Element ele, T obj, int runType) {
        super.load(doc, ele, obj, runType);

        obj.setTableKey(DomHelper.readAttr(ele, "TableKey", ""));

        // DefaultSelectRow is -1 when absent, the same value save passes as its default.
        obj.setDefaultSelectRow(DomHelper.readAttr(ele, "DefaultSelectRow", -1));

        // PageRowCount is 50 and PageLoadType is NONE when absent.
        obj.setPageRowCount(DomHelper.readAttr(ele, "PageRowCount",50));

        // The stored text goes through PageLoadType.parse, and save converts it back with
        // PageLoadType.toString, so the two must agree on the names.
        obj.setPageLoadType(PageLoadType.parse(DomHelper.readAttr(ele, "PageLoadType", "NONE")));

        obj.setPromptText(DomHelper.readAttr(ele, "PromptText", ""));

        // Orientation and PromptRowCount defaults come from the object itself, so each subclass
        // can supply its own.
        obj.setOrientation(OrientationType.parse(DomHelper.readAttr(ele, "Orientation", OrientationType.toString(obj.getDefaultOrientation()))));

        obj.setPromptImage(DomHelper.readAttr(ele, "PromptImage", ""));

        obj.setPromptRowCount(DomHelper.readAttr(ele, "PromptRowCount", obj.getDefaultPromptRowCount()));

        // ItemAnim is the only text attribute here with a non-empty default, FadeIn, which save
        // mirrors.
        obj.setItemAnim(DomHelper.readAttr(ele, "ItemAnim", "FadeIn"));

        obj.setLayoutAnim(DomHelper.readAttr(ele, "LayoutAnim", ""));
    }

    @Override
    public void save(Document doc, Element ele, T obj, int runType) {
        super.save(doc, ele, obj, runType);

        // Defaults here must match load, including the per-object orientation and prompt row
        // count.
        DomHelper.writeAttr(ele, "TableKey", obj.getTableKey(), "");

        DomHelper.writeAttr(ele, "DefaultSelectRow", obj.getDefaultSelectRow(), -1);

        DomHelper.writeAttr(ele, "PageRowCount", obj.getPageRowCount(), 50);

        DomHelper.writeAttr(ele, "PageLoadType", PageLoadType.toString(obj.getPageLoadType()), "NONE");

        DomHelper.writeAttr(ele, "PromptText", obj.getPromptText(), "");

        // The default comes from getDefaultOrientation, so changing a subclass's default also
        // changes which orientation save treats as the default, and the orientation an absent
        // attribute loads as.
        DomHelper.writeAttr(ele, "Orientation", OrientationType.toString(obj.getOrientation()), OrientationType.toString(obj.getDefaultOrientation()));

        DomHelper.writeAttr(ele, "PromptImage", obj.getPromptImage(), "");

        DomHelper.writeAttr(ele, "PromptRowCount", obj.getPromptRowCount(), obj.getDefaultPromptRowCount());

        DomHelper.writeAttr(ele, "ItemAnim", obj.getItemAnim(), "FadeIn");

        DomHelper.writeAttr(ele, "LayoutAnim", obj.getLayoutAnim(), "");
    }
}
