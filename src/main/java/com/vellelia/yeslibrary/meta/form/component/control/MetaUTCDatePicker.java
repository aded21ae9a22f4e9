/*
 * Date picker variant reporting the UTCDatePicker tag and control type, whose properties are a
 * MetaUTCDatePickerProperties created by overriding the superclass's newProperties hook and
 * exposed through typed getProperties and setProperties that forward to the superclass.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaUTCDatePickerProperties;

public class MetaUTCDatePicker extends MetaDatePicker {

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.UTCDATEPICKER;
	}

	@Override
	public MetaUTCDatePicker clone() {
		return (MetaUTCDatePicker) super.clone();
	}

	
	@Override
	public MetaUTCDatePicker newInstance() {
		return new MetaUTCDatePicker();
	}

	public final static String TAG_NAME = "UTCDatePicker";

	@Override
	public MetaUTCDatePickerProperties getProperties() {
		// The cast assumes the superclass holds a MetaUTCDatePickerProperties, as newProperties
		// and the setter here supply.
		return (MetaUTCDatePickerProperties) super.getProperties();
	}

	public void setProperties(MetaUTCDatePickerProperties properties) {
		super.setProperties(properties);
	}
	
	@Override
	MetaUTCDatePickerProperties newProperties(){
		return new MetaUTCDatePickerProperties();
	}
	
}
