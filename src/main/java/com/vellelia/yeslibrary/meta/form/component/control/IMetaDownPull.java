/*
 * Adds to IMetaSelectItem the prompt text, style, edit type, column count and PopAnim value that a
 * down-pull control exposes.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

public interface IMetaDownPull extends IMetaSelectItem {
	String getPromptText();

	void setPromptText(String promptText);

	int getStyle();

	int getEditType();

	int getColumnCount();
	
	String getPopAnim();
}
