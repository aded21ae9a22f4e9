/*
 * Describes a color picker control whose one own setting is an initial color string, empty by
 * default, reported under its tag name and control-type constant.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaColorPicker extends MetaComponent{
	public static final String TAG_NAME = "ColorPicker";

	private String initColor = "";

	public void setInitColor(String color) {
		this.initColor = color;
	}

	public String getInitColor() {
		return this.initColor;
	}

	@Override
	public int getControlType() {
		return ControlType.COLORPICKER;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaColorPicker clone() {
		// After the base copy is cast back to this type, the initial color is set on it so the
		// copy keeps the same string.
		MetaColorPicker newObject = (MetaColorPicker) super.clone();
		newObject.setInitColor(this.initColor);
		return newObject;
	}

	@Override
	public MetaColorPicker newInstance() {
		return new MetaColorPicker();
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}
}
