/*
 * Maps a navigation list control's XML attributes onto a MetaNavigationList and back, after the
 * inherited component handling. Enum-valued attributes are read as text with a named default,
 * "TiledList", "Self" or "Center", and converted by each enum's parse. On save they are turned
 * back into text with toString and given the same default. The entry filter defaults to true and
 * the column count to 3 in both directions.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.navigationlist;

import com.vellelia.yeslibrary.common.def.ImageScaleType;
import com.vellelia.yeslibrary.common.def.NavigationListSource;
import com.vellelia.yeslibrary.common.def.NavigationListStyle;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.navigationlist.MetaNavigationList;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaNavigationListAction extends MetaComponentAction<MetaNavigationList> {

    @Override
    public void load(Document doc, Element ele, MetaNavigationList meta, int runType) {
        super.load(doc, ele, meta, runType);
        // The default is the text "TiledList", not an enum constant, so a missing attribute goes
        // through the same parse path as a present one.
        meta.setStyle(NavigationListStyle.parse(DomHelper.readAttr(ele, "Style", "TiledList")));
        meta.setSource(NavigationListSource.parse(DomHelper.readAttr(ele, "Source", "Self")));
        meta.setEntryPath(DomHelper.readAttr(ele, "EntryPath", ""));
        meta.setAllEntryFilter(DomHelper.readAttr(ele, "AllEntryFilter", true));
        meta.setColumnCount(DomHelper.readAttr(ele, "ColumnCount", 3));
        // The default here is "Center", unlike the item action, which uses an empty default for
        // the same attribute name.
        meta.setImageScaleType(ImageScaleType.parse(DomHelper.readAttr(ele, "ImageScaleType", "Center")));
    }

    @Override
    public void save(Document doc, Element ele, MetaNavigationList meta, int runType) {
        super.save(doc, ele, meta, runType);
        // The text defaults in save repeat those in load, so a value at its default reads back the
        // same.
        DomHelper.writeAttr(ele, "Style", NavigationListStyle.toString(meta.getStyle()), "TiledList");
        DomHelper.writeAttr(ele, "Source", NavigationListSource.toString(meta.getSource()), "Self");
        DomHelper.writeAttr(ele, "EntryPath", meta.getEntryPath(), "");
        DomHelper.writeAttr(ele, "AllEntryFilter", meta.isAllEntryFilter(), true);
        DomHelper.writeAttr(ele, "ColumnCount", meta.getColumnCount(), 3);
        DomHelper.writeAttr(ele, "ImageScaleType", ImageScaleType.toString(meta.getImageScaleType()), "Center");
    }
}
