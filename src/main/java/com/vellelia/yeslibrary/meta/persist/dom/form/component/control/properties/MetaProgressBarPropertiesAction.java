/*
 * Maps progress-bar settings between a DOM element and MetaProgressBarProperties: position range,
 * step, the dynamic and repeat flags, two colours and the style. loadImpl and saveImpl are the
 * DomPropertiesAction hooks, and both use the same eight attribute names.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.ProgressBarStyleType;
import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaProgressBarProperties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaProgressBarPropertiesAction extends DomPropertiesAction<MetaProgressBarProperties> {

	/**
	 * Each attribute is applied only when present. MaxPos, MinPos and StepValue go through
	 * Integer.parseInt, so a value such as "50%" throws NumberFormatException, and the flags
	 * become true only for "true" in any case.
	 */
	@Override
	public void loadImpl(Document doc, Element element, MetaProgressBarProperties meta, int runType) {
		String attr = null;
		
		attr = DomHelper.readAttr(element, "MaxPos", null);
		if (attr != null) {
			meta.setMaxPos(Integer.parseInt(attr));
		}
		
		attr = DomHelper.readAttr(element, "MinPos", null);
		if (attr != null) {
			meta.setMinPos(Integer.parseInt(attr));
		}
		
		attr = DomHelper.readAttr(element, "StepValue", null);
		if (attr != null) {
			meta.setStepValue(Integer.parseInt(attr));
		}
		
		attr = DomHelper.readAttr(element, "Dynamic", null);
		if (attr != null) {
			meta.setDynamic(Boolean.parseBoolean(attr));
		}

		attr = DomHelper.readAttr(element, "BarColor", null);
		if (attr != null) {
			meta.setBarColor(attr);
		}

		attr = DomHelper.readAttr(element, "ProgressColor", null);
		if (attr != null) {
			meta.setProgressColor(attr);
		}

		attr = DomHelper.readAttr(element, "Style", null);
		if (attr != null) {
			meta.setStyle(ProgressBarStyleType.parse(attr));
		}

		attr = DomHelper.readAttr(element, "Repeat", null);
		if (attr != null) {
			meta.setRepeat(Boolean.parseBoolean(attr));
		}
	}
	
	/**
	 * The defaults given to the writes are 100, 0 and 1 for the range and step, and false for both
	 * flags. The colours use the two strings shown, and the style defaults to "Horizontal", which
	 * ProgressBarStyleType.format produces as text first.
	 */
	@Override
	public void saveImpl(Document doc, Element element, MetaProgressBarProperties meta, int runType) {
		DomHelper.writeAttr(element, "MaxPos", meta.getMaxPos(), 100);
		DomHelper.writeAttr(element, "MinPos", meta.getMinPos(), 0);
		DomHelper.writeAttr(element, "StepValue", meta.getStepValue(), 1);
		DomHelper.writeAttr(element, "Dynamic", meta.isDynamic(), false);
		DomHelper.writeAttr(element, "BarColor", meta.getBarColor(), "#dddddd");
		DomHelper.writeAttr(element, "ProgressColor", meta.getProgressColor(), "#00aaee");
		DomHelper.writeAttr(element, "Style", ProgressBarStyleType.format(meta.getStyle()), "Horizontal");
		DomHelper.writeAttr(element, "Repeat", meta.isRepeat(), false);
	}

}
