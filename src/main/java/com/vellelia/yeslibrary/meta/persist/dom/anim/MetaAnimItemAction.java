/*
 * Reads and writes the attributes of one animation item element. load takes each attribute through
 * DomHelper with a default. Type, RepeatCount, FillAfter, FillBefore and Order are applied only
 * when present, so when they are absent the item keeps its current values. save writes every
 * attribute back, passing a default along with each value.
 */
package com.vellelia.yeslibrary.meta.persist.dom.anim;

import android.text.TextUtils;

import com.vellelia.yeslibrary.common.def.AnimInterpolatorType;
import com.vellelia.yeslibrary.common.def.AnimRepeatType;
import com.vellelia.yeslibrary.common.def.AnimType;
import com.vellelia.yeslibrary.common.def.LayoutAnimOrderType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.anim.MetaAnimItem;
import com.vellelia.yeslibrary.meta.persist.dom.BaseDomAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaAnimItemAction extends BaseDomAction<MetaAnimItem> {

    @Override
    public void load(Document document, Element element, MetaAnimItem meta, int runType) {
        meta.setKey(DomHelper.readAttr(element, "Key", ""));

        // An absent Type attribute leaves the item's type unchanged.
        String s = DomHelper.readAttr(element, "Type", null);
        if (s != null) {
            meta.setType(AnimType.parse(s));
        }

        // Duration, MaxDuration and StartOffset all read as -1 when the attribute is missing.
        meta.setDuration(DomHelper.readAttr(element, "Duration", -1L));
        meta.setMaxDuration(DomHelper.readAttr(element, "MaxDuration", -1L));
        meta.setRepeatMode(AnimRepeatType.parse(DomHelper.readAttr(element, "RepeatMode", "")));

        // A blank or missing RepeatCount leaves the count unset. Non-numeric text makes
        // Integer.parseInt throw a NumberFormatException.
        s = DomHelper.readAttr(element, "RepeatCount", null);
        if (!TextUtils.isEmpty(s)) {
            meta.setRepeatCount(Integer.parseInt(s));
        }

        meta.setStartOffset(DomHelper.readAttr(element, "StartOffset", -1L));

        s = DomHelper.readAttr(element, "FillAfter", null);
        if (!TextUtils.isEmpty(s)) {
            // Boolean.parseBoolean returns true only for "true", ignoring case, so any other
            // non-empty text, such as "yes", sets false.
            meta.setFillAfter(Boolean.parseBoolean(s));
        }

        s = DomHelper.readAttr(element, "FillBefore", null);
        if (!TextUtils.isEmpty(s)) {
            meta.setFillBefore(Boolean.parseBoolean(s));
        }

        // A missing Interpolator reads as AccelerateDecelerate, the same default that save passes.
        meta.setInterpolator(AnimInterpolatorType.parse(DomHelper.readAttr(element, "Interpolator", "AccelerateDecelerate")));

        meta.setDelay(DomHelper.readAttr(element, "Delay", 0.0f));

        s = DomHelper.readAttr(element, "Order", null);
        if (s != null) {
            meta.setOrder(LayoutAnimOrderType.parse(s));
        }
    }

    @Override
    public void save(Document document, Element element, MetaAnimItem meta, int runType) {
        DomHelper.writeAttr(element, "Key", meta.getKey(), "");

        DomHelper.writeAttr(element, "Type", AnimType.toString(meta.getType()), "");

        // The long duration is converted with TypeConvertor.toInteger and then intValue, so it is
        // written as an int; for example, a duration of 250 is written as 250.
        DomHelper.writeAttr(element, "Duration", TypeConvertor.toInteger(meta.getDuration()).intValue(), -1.0f);
        DomHelper.writeAttr(element, "MaxDuration", TypeConvertor.toInteger(meta.getMaxDuration()).intValue(), -1.0f);

        DomHelper.writeAttr(element, "RepeatMode", AnimRepeatType.toString(meta.getRepeatMode()), "");

        Integer repeatCount = meta.getRepeatCount();
        // RepeatCount is written only when set, which mirrors load, where a blank count is
        // skipped.
        if (repeatCount != null) {
            DomHelper.writeAttr(element, "RepeatCount", repeatCount.intValue(), 0);
        }

        DomHelper.writeAttr(element, "StartOffset", TypeConvertor.toInteger(meta.getStartOffset()).intValue(), -1.0f);

        // Each fill flag is written as "true" or "false" only when it is non-null, and load turns
        // that text back into a flag with parseBoolean.
        Boolean arg = meta.getFillAfter();
        if (arg != null) {
            DomHelper.writeAttr(element, "FillAfter", arg.toString(), "");
        }

        arg = meta.getFillBefore();
        if (arg != null) {
            DomHelper.writeAttr(element, "FillBefore", arg.toString(), "");
        }

        DomHelper.writeAttr(element, "Interpolator", AnimInterpolatorType.toString(meta.getInterpolator()), "AccelerateDecelerate");

        DomHelper.writeAttr(element, "Delay", meta.getDelay(), 0.0f);

        DomHelper.writeAttr(element, "Order", LayoutAnimOrderType.toString(meta.getOrder()), "");
    }
}
