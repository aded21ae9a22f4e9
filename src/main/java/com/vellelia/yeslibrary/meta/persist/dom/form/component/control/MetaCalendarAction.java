/*
 * Loads and saves a MetaCalendar's two date bounds and its multi-selection flag after the
 * inherited component attributes. Load sets each of these fields only when its attribute is
 * present.
 */
package com.vellelia.yeslibrary.meta.persist.dom.form.component.control;

import com.vellelia.yeslibrary.common.dom.DomHelper;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.meta.persist.dom.form.component.MetaComponentAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class MetaCalendarAction extends MetaComponentAction<MetaCalendar> {

	@Override
	public void load(Document document, Element element, MetaCalendar meta, int runType) {
		super.load(document, element, meta, runType);

		// With null as the fallback, an absent MaxDate leaves the meta object's current value in
		// place. A present one is converted with TypeConvertor.toLong, and MinDate below follows
		// the same pattern.
		String maxDate = DomHelper.readAttr(element, "MaxDate", null);
		if (maxDate != null) {
			meta.setMaxDate(TypeConvertor.toLong(maxDate));
		}

		String minDate = DomHelper.readAttr(element, "MinDate", null);
		if (minDate != null) {
			meta.setMinDate(TypeConvertor.toLong(minDate));
		}

		String allowMultiSelection = DomHelper.readAttr(element, "AllowMultiSelection", null);
		if (allowMultiSelection != null) {
			meta.setAllowMultiSelection(TypeConvertor.toBoolean(allowMultiSelection));
		}
	}

	@Override
	public void save(Document document, Element element, MetaCalendar meta, int runType) {
		super.save(document, element, meta, runType);

		// Save passes fixed literals as the defaults for the two dates and false for the flag.
		// Load, by contrast, has no default of its own and relies on the values already held by
		// the meta object.
		DomHelper.writeAttr(element, "MaxDate", meta.getMaxDate(), 2.713824E12F);
		DomHelper.writeAttr(element, "MinDate", meta.getMinDate(), 3.1536E10F);
		DomHelper.writeAttr(element, "AllowMultiSelection", meta.isAllowMultiSelection(), false);
	}

}
