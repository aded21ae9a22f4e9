/*
 * A date picker properties object that turns onlyDate on in its constructor, reports no child meta
 * objects, and clones through its parent with a narrowed return type.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import java.util.LinkedList;

public class MetaUTCDatePickerProperties extends MetaDatePickerProperties {
	public MetaUTCDatePickerProperties() {
		this.setOnlyDate(true);
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {

	}

	@Override
	public MetaUTCDatePickerProperties clone() {
		return (MetaUTCDatePickerProperties) super.clone();
	}

	@Override
	public MetaUTCDatePickerProperties newInstance() {
		return new MetaUTCDatePickerProperties();
	}
}
