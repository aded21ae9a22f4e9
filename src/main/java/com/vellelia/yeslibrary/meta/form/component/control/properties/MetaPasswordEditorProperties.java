/*
 * Holds password-editor settings on top of the inherited text-editor properties: flags for safe
 * input, a switch icon and plain-text display, an integer style, and a spacing size that starts at
 * zero dp. Callers read and write each setting through its getter and setter. clone first copies
 * the inherited part with super.clone() and then copies these five fields onto the result.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.def.DefSize;

public class MetaPasswordEditorProperties extends MetaTextEditorProperties {
	private boolean safeInput = false;
	private boolean showSwitchIcon = true;
	private int style = 0;
	private boolean showPlainText = false; // 显示明文
	private DefSize spacing = DefSize.parse("0dp");

	public boolean isSafeInput() {
		return safeInput;
	}

	public void setSafeInput(boolean safeInput) {
		this.safeInput = safeInput;
	}

	public boolean isShowSwitchIcon() {
		return showSwitchIcon;
	}

	public void setShowSwitchIcon(boolean showSwitchIcon) {
		this.showSwitchIcon = showSwitchIcon;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	public boolean isShowPlainText() {
		return showPlainText;
	}

	public void setShowPlainText(boolean showPlainText) {
		this.showPlainText = showPlainText;
	}

	public DefSize getSpacing() {
		return spacing;
	}

	public void setSpacing(DefSize spacing) {
		this.spacing = spacing;
	}

	@Override
	public MetaPasswordEditorProperties newInstance() {
		return new MetaPasswordEditorProperties();
	}
	
	@Override
	public MetaPasswordEditorProperties clone() {
		MetaPasswordEditorProperties newObject = (MetaPasswordEditorProperties) super.clone();
		
		newObject.setSafeInput(safeInput);
		newObject.setShowSwitchIcon(showSwitchIcon);
		newObject.setStyle(style);
		newObject.setShowPlainText(showPlainText);
		// Only the reference is passed here, so the copy and this object hold the same DefSize
		// instance.
		newObject.setSpacing(spacing);
		return newObject;
	}
}
