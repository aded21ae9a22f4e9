/*
 * Describes a password editor: a text editor that adds settings for safe input, a switch icon,
 * style, plain-text display and spacing. It declares no properties field of its own and works on
 * the field inherited from MetaTextEditor. The newProperties override supplies
 * MetaPasswordEditorProperties for that field, and getProperties reads it back cast to that type.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.def.DefSize;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaPasswordEditorProperties;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextEditorProperties;

public class MetaPasswordEditor extends MetaTextEditor {

	public static final String TAG_NAME = "PasswordEditor";

	public boolean isSafeInput() {
		return getProperties().isSafeInput();
	}

	public void setSafeInput(boolean safeInput) {
		this.getProperties().setSafeInput(safeInput);
	}

	public boolean isShowSwitchIcon() {
		// Casts the field directly instead of calling getProperties; both paths perform the same
		// cast.
		return ((MetaPasswordEditorProperties)properties).isShowSwitchIcon();
	}

	public void setShowSwitchIcon(boolean showSwitch) {
		getProperties().setShowSwitchIcon(showSwitch);
	}

	public int getStyle() {
		return getProperties().getStyle();
	}

	public void setStyle(int style) {
		this.getProperties().setStyle(style);
	}

	public boolean isShowPlainText() {
		return getProperties().isShowPlainText();
	}

	public void setShowPlainText(boolean showPlainText) {
		this.getProperties().setShowPlainText(showPlainText);
	}

	public DefSize getSpacing() {
		return getProperties().getSpacing();
	}

	public void setSpacing(DefSize spacing) {
		this.getProperties().setSpacing(spacing);
	}

	@Override
	public int getControlType() {
		return ControlType.PASSWORDEDITOR;
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public MetaPasswordEditor newInstance() {
		return new MetaPasswordEditor();
	}

	@Override
	public MetaPasswordEditorProperties getProperties() {
		// The cast holds only while the inherited field contains MetaPasswordEditorProperties. Any
		// other MetaTextEditorProperties there makes this method, and every accessor that uses it,
		// throw ClassCastException.
		return (MetaPasswordEditorProperties)properties;
	}

	@Override
	public MetaPasswordEditor clone() {
		MetaPasswordEditor newObject = (MetaPasswordEditor) super.clone();
		// Replaces the inherited reference on the copy with a clone of the password properties, or
		// null when the original has none.
		newObject.setProperties(properties == null ? null : ((MetaPasswordEditorProperties)properties).clone());
		return newObject;
	}

	public void setProperties(MetaPasswordEditorProperties properties) {
		this.properties = properties;
	}

	@Override
	MetaTextEditorProperties newProperties() {
		return new MetaPasswordEditorProperties();
	}
}
