/*
 * Loads and saves a step editor's numeric range, step and edit type. loadImpl turns MinValue,
 * MaxValue and Step into BigDecimal values via TypeConvertor.toBigDecimal, and EditType into a
 * value via StepEditorEditType.parse. saveImpl writes them back as strings.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.StepEditorEditType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaStepEditorProperties;

import org.w3c.dom.Element;

public class MetaStepEditorPropertiesAction extends DomPropertiesAction<MetaStepEditorProperties> {
    @Override
    public void loadImpl(org.w3c.dom.Document document, Element element, MetaStepEditorProperties meta, int runType) {
        String minValue = DomHelper.readAttr(element, "MinValue", (String) null);
        if (null != minValue) {
            meta.setMinValue(TypeConvertor.toBigDecimal(minValue));
        }
        String maxValue = DomHelper.readAttr(element, "MaxValue", (String) null);
        if (null != maxValue) {
            meta.setMaxValue(TypeConvertor.toBigDecimal(maxValue));
        }
        String Step = DomHelper.readAttr(element, "Step", (String) null);
        if (null != Step) {
            meta.setStep(TypeConvertor.toBigDecimal(Step));
        }
        String EditType = DomHelper.readAttr(element, "EditType", (String) null);
        if (null != EditType) {
            meta.setEditType(StepEditorEditType.parse(EditType));
        }
    }

    @Override
    public void saveImpl(org.w3c.dom.Document document, Element element, MetaStepEditorProperties meta, int runType) {
        // The bounds are written as text, so their defaults are the decimal strings of the long
        // limits: -9223372036854775808 for MinValue and 9223372036854775807 for MaxValue. String
        // concatenation renders a BigDecimal through its toString.
        DomHelper.writeAttr(element, "MinValue", meta.getMinValue() + "", Long.MIN_VALUE + "");
        DomHelper.writeAttr(element, "MaxValue", meta.getMaxValue() + "", Long.MAX_VALUE + "");
        // The default for Step is the string 1, so a BigDecimal step whose toString gives 1.0
        // differs from it as text.
        DomHelper.writeAttr(element, "Step", meta.getStep().toString(), "1");
        DomHelper.writeAttr(element, "EditType", StepEditorEditType.format(meta.getEditType()), "Input");
    }
}
