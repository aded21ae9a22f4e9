/*
 * Holds the settings of a text editor control as plain fields with getters and setters, plus two
 * optional scripts, KeyEnter and OnFocus. When metadata is read, createChildMetaObject builds a
 * fresh script for either of those tag names and stores it in the matching field.
 * getChildMetaObjects later reports only the scripts that are set. clone fills an instance from
 * newInstance, and getTagName returns null, so the object carries no tag of its own.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

public class MetaTextEditorProperties extends AbstractMetaObject {
	/**
	 * Starts at -1, the same start value as embedTextSize and imeOptions. The setter stores any
	 * int unchecked.
	 */
	private int maxLength = -1;
	private String invalidChars = "";
	private int caseType = 0;
	private String promptText= "";
	private boolean trim= false;
	private boolean selectOnFocus= false;
	private String mask = "";
	private String icon = "";
	private String preIcon = "";
	private String embedText = "";
	private boolean holdFocus = false;

	/**
	 * Null until a KeyEnter tag is parsed or setKeyEnter is called. While it is null,
	 * getChildMetaObjects skips it and clone leaves the copy's script null.
	 */
	private MetaBaseScript keyEnter = null;
	private int embedTextSize = -1;
	/**
	 * Unlike the string fields above, which start as empty strings, this one starts as null, so
	 * callers of getEmbedTextColor can get null.
	 */
	private String embedTextColor = null;
	private int imeOptions = -1;
	private MetaBaseScript onFocus = null;
	public int getImeOptions() { return this.imeOptions; }
	public void setImeOptions(int imeOptions) { this.imeOptions = imeOptions; }

	public int getEmbedTextSize() { return this.embedTextSize; }
	public void setEmbedTextSize(int value) { this.embedTextSize = value; }
	public String getEmbedTextColor() { return this.embedTextColor; }
	public void setEmbedTextColor(String value) { this.embedTextColor = value; }
	public void setKeyEnter(MetaBaseScript keyEnter) {
		this.keyEnter = keyEnter;
	}
	
	public MetaBaseScript getKeyEnter() {
		return this.keyEnter;
	}
	
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}
	
	public int getMaxLength() {
		return this.maxLength;
	}
	
	public void setInvalidChars(String invalidChars) {
		this.invalidChars = invalidChars;
	}
	
	public String getInvalidChars() {
		return this.invalidChars;
	}
	
	public void setCaseType(int caseType) {
		this.caseType = caseType;
	}

	public int getCaseType() {
		return this.caseType;
	}
	
	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}
	
	public String getPromptText() {
		return this.promptText;
	}
	
	public boolean isTrim() {
		return this.trim;
	}
	
	public void setTrim(boolean trim) {
		this.trim = trim;
	}
	
	public boolean isSelectOnFocus() {
		return this.selectOnFocus;
	}
	
	public void setSelectOnFocus(boolean selectOnFocus) {
		this.selectOnFocus = selectOnFocus;
	}

	public String getMask() {
		return mask;
	}

	public void setMask(String mask) {
		this.mask = mask;
	}
	
	public String getIcon() {
		return this.icon;
	}
	
	public void setIcon(String iconName) {
		this.icon = iconName;
	}
	
	public void setPreIcon(String preIconName) {
		this.preIcon = preIconName;
	}
	
	public String getPreIcon() {
		return this.preIcon;
	}
	
	public String getEmbedText() {
		return this.embedText;
	}
	
	public void setEmbedText(String embedText) {
		this.embedText = embedText;
	}
	
	public void setHoldFocus(boolean holdFocus) {
		this.holdFocus = holdFocus;
	}
	
	public boolean isHoldFocus() {
		return this.holdFocus;
	}

	public MetaBaseScript getOnFocus() {
		return onFocus;
	}

	public void setOnFocus(MetaBaseScript onFocus) {
		this.onFocus = onFocus;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> list) {
		// Null scripts are skipped, so this object never adds a null entry. KeyEnter is always
		// added before OnFocus.
		if (this.keyEnter != null) {
			list.add(this.keyEnter);
		}
		if (this.onFocus != null) {
			list.add(this.onFocus);
		}
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv env, Object document, Object parentNode,
			String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// Tag names are compared case-sensitively. Each match builds a new script and replaces any
		// earlier one, so a second KeyEnter tag discards the first. Any other tag returns null.
		if ("KeyEnter".equals(tagName)) {
			this.keyEnter = new MetaBaseScript("KeyEnter");
			resultMetaObject = this.keyEnter;
		} else if ("OnFocus".equals(tagName)) {
			this.onFocus = new MetaBaseScript("OnFocus");
			resultMetaObject = this.onFocus;
		}
		
		return resultMetaObject;
	}

	/**
	 * Every field is copied into a fresh object from newInstance(). KeyEnter and OnFocus are
	 * cloned, so the copy and the source do not share a script.
	 */
	@Override
	public MetaTextEditorProperties clone() {
		MetaTextEditorProperties newObject = this.newInstance();
		newObject.setMaxLength(this.maxLength);
		newObject.setInvalidChars(this.invalidChars);
		newObject.setCaseType(this.caseType);
		newObject.setPromptText(this.promptText);
		newObject.setTrim(this.trim);
		newObject.setSelectOnFocus(this.selectOnFocus);
		newObject.setMask(this.mask);
		newObject.setIcon(this.icon);
		newObject.setPreIcon(this.preIcon);
		newObject.setEmbedText(this.embedText);
		newObject.setHoldFocus(this.holdFocus);
		newObject.setKeyEnter(this.keyEnter == null ? null : this.keyEnter.clone());
		newObject.setEmbedTextColor(this.embedTextColor);
		newObject.setEmbedTextSize(this.embedTextSize);
		newObject.setImeOptions(this.imeOptions);
		newObject.setOnFocus(this.onFocus == null ? null : this.onFocus.clone());
		return newObject;
	}

	@Override
	public MetaTextEditorProperties newInstance() {
		return new MetaTextEditorProperties();
	}
}
