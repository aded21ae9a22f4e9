/*
 * Converts slider settings between element attributes and MetaSliderProperties: three integers for
 * the positions and step, two colour strings and a multi-selection flag. loadImpl sets each
 * property only when its attribute exists, so the meta keeps its prior values for absent ones.
 * saveImpl writes all six with explicit defaults.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaSliderProperties;

import org.w3c.dom.Element;

public class MetaSliderPropertiesAction extends DomPropertiesAction<MetaSliderProperties> {

    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaSliderProperties meta, int runType) {
        String maxPos = DomHelper.readAttr(element, "MaxPos", (String) null);
        if (null != maxPos) {
            // MaxPos, MinPos and StepValue all go through Integer.parseInt, so a value like 12.5
            // throws NumberFormatException and stops the load before the later attributes are
            // read.
            meta.setMaxPos(Integer.parseInt(maxPos));
        }
        String minPos = DomHelper.readAttr(element, "MinPos", (String) null);
        if (null != minPos) {
            meta.setMinPos(Integer.parseInt(minPos));
        }
        String stepValue = DomHelper.readAttr(element, "StepValue", (String) null);
        if (null != stepValue) {
            meta.setStepValue(Integer.parseInt(stepValue));
        }
        String barColor = DomHelper.readAttr(element, "BarColor", (String) null);
        if (null != barColor) {
            meta.setBarColor(barColor);
        }
        String progressColor = DomHelper.readAttr(element, "ProgressColor", (String) null);
        if (null != progressColor) {
            meta.setProgressColor(progressColor);
        }
        String AllowMultiSelection = DomHelper.readAttr(element, "AllowMultiSelection", (String) null);
        if (null != AllowMultiSelection) {
            // AllowMultiSelection is converted with TypeConvertor.toBoolean, unlike the flags
            // elsewhere in these actions, which use Boolean.parseBoolean.
            meta.setAllowMultiSelection(TypeConvertor.toBoolean(AllowMultiSelection));
        }
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaSliderProperties meta, int runType) {
        // The defaults passed on save are positions 0 to 100 with step 0, bar colour #dddddd and
        // progress colour #00aaee, all written as strings.
        DomHelper.writeAttr(element, "MaxPos", meta.getMaxPos(), 100);
        DomHelper.writeAttr(element, "MinPos", meta.getMinPos(), 0);
        DomHelper.writeAttr(element, "StepValue", meta.getStepValue(), 0);
        DomHelper.writeAttr(element, "BarColor", meta.getBarColor(), "#dddddd");
        DomHelper.writeAttr(element, "ProgressColor", meta.getProgressColor(), "#00aaee");
        DomHelper.writeAttr(element, "AllowMultiSelection", meta.isAllowMultiSelection(), false);
    }
}
