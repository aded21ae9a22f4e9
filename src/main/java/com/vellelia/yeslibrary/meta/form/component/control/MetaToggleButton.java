package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

/**
 * A two-state button, on its own or as one button of a button group. Its only setting besides the
 * common ones is the icon.
 */
public class MetaToggleButton extends MetaComponent {

	public static final String TAG_NAME = "ToggleButton";

	private String icon = "";

	public String getIcon() {
		return this.icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	@Override
	public int getControlType() {
		return ControlType.TOGGLEBUTTON;
	}

	@Override
	public AbstractMetaObject getProperties() {
		return null;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaToggleButton clone() {
		MetaToggleButton newObject = (MetaToggleButton) super.clone();
		newObject.setIcon(this.icon);
		return newObject;
	}

	@Override
	public MetaToggleButton newInstance() {
		return new MetaToggleButton();
	}
}
