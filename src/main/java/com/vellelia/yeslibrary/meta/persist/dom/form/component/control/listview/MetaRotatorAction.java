/*
 * Maps a rotator control's XML attributes onto a MetaRotator and back, after the inherited
 * recycler-view handling has run. Load and save pass the same default for each attribute, so a
 * value left at its default reads back unchanged. The two time values, IntervalTime and AnimTime,
 * are stored as text: an empty attribute loads as 0, and save writes 0 back as an empty string.
 * Repeat and Indicator default to true and Pagination to false.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.listview;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.HAlignment;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.listview.MetaRotator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaRotatorAction extends MetaRecyclerViewAction<MetaRotator> {

    @Override
    public void load(Document doc, Element ele, MetaRotator meta, int runType) {
        // The base attributes are read first, then the rotator's own attributes on the same
        // element.
        super.load(doc, ele, meta, runType);
        String intervalTime = DomHelper.readAttr(ele, "IntervalTime", "");
        // Text such as "2.5" loads as 2.5, and empty text loads as 0. Non-numeric text makes
        // Double.parseDouble throw NumberFormatException.
        meta.setIntervalTime(intervalTime == null || intervalTime.isEmpty() ? 0 : Double.parseDouble(intervalTime));
        meta.setRepeat(DomHelper.readAttr(ele, "Repeat", true));
        meta.setIndicator(DomHelper.readAttr(ele, "Indicator", true));
        meta.setPagination(DomHelper.readAttr(ele, "Pagination", false));
        meta.setIndicatorLocation(HAlignment.parse(DomHelper.readAttr(ele, "IndicatorLocation", "")));
        String animTime = DomHelper.readAttr(ele, "AnimTime", "");
        meta.setAnimTime(TextUtils.isEmpty(animTime) ? 0 : Double.parseDouble(animTime));
    }

    @Override
    public void save(Document doc, Element ele, MetaRotator meta, int runType) {
        super.save(doc, ele, meta, runType);
        // A zero interval is written as "" so that load reads it back as 0; 2.5 is written as
        // "2.5".
        String interval = meta.getIntervalTime() == 0 ? "" : meta.getIntervalTime().toString();
        DomHelper.writeAttr(ele, "IntervalTime", interval, "");
        DomHelper.writeAttr(ele, "Repeat", meta.isRepeat(), true);
        DomHelper.writeAttr(ele, "Indicator", meta.isIndicator(), true);
        DomHelper.writeAttr(ele, "Pagination", meta.isPagination(), false);
        DomHelper.writeAttr(ele, "IndicatorLocation", HAlignment.toString(meta.getIndicatorLocation()), "");
        double animTime = meta.getAnimTime();
        // Any value at or below 0 is written as "". For example, -1 reloads as 0, not -1.
        DomHelper.writeAttr(ele, "AnimTime", animTime <= 0 ? "" : String.valueOf(animTime), "");
    }
}
