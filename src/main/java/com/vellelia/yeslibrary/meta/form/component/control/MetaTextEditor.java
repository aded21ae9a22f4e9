/*
 * Describes a text editor form control whose settings (input length, case conversion, mask, icons,
 * embedded text, prompt, focus and Enter scripts) live in a separate MetaTextEditorProperties
 * object that the accessors forward to. That object is built by the overridable newProperties hook
 * at construction, can be swapped through setProperties, and is copied on clone. Static helpers
 * convert the case type between its integer codes and the words Lower, Upper and None.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaTextEditorProperties;

public class MetaTextEditor extends MetaComponent {
	/**
	 * Case type codes stored through setCaseType, which passes any int through unchecked.
	 */
	public static final int CASETYPE_NONE = 0;
	public static final int CASETYPE_LOWER = 1;
	public static final int CASETYPE_UPPER = 2;
	
	/**
	 * Built by newProperties during field initialization, so an override of newProperties runs
	 * before the overriding subclass's own fields are set; every forwarding accessor needs this to
	 * be non-null.
	 */
	MetaTextEditorProperties properties = newProperties();

	public int getImeOptions() {
		return properties.getImeOptions();
	}

	public void setImeOptions(int imeOptions) {
		properties.setImeOptions(imeOptions);
	}

	public int getEmbedTextSize() {
		return properties.getEmbedTextSize();
	}

	public void setEmbedTextSize(int embedTextSize) {
		properties.setEmbedTextSize(embedTextSize);
	}

	public String getEmbedTextColor() {
		return properties.getEmbedTextColor();
	}

	public void setEmbedTextColor(String embedTextColor) {
		properties.setEmbedTextColor(embedTextColor);
	}

	public void setMaxLength(int l){
		properties.setMaxLength(l);
	}
	
	public int getMaxLength(){
		return properties.getMaxLength();
	}
	
	public void setInvalidChars(String s) {
		properties.setInvalidChars(s);
	}
	
	public String getInvalidChars() {
		return properties.getInvalidChars();
	}

	public void setCaseType(int n) {
		properties.setCaseType(n);
	}

	public int getCaseType() {
		return properties.getCaseType();
	}
	
	/**
	 * Matching ignores case, so "UPPER" gives 2 and "lower" gives 1; any other text, such as
	 * "Mixed", gives 0, and a null value throws NullPointerException.
	 */
	public static int parseCaseType(String value){
		if(value.equalsIgnoreCase("Lower")){
			return MetaTextEditor.CASETYPE_LOWER;
		}else if(value.equalsIgnoreCase("Upper")){
			return MetaTextEditor.CASETYPE_UPPER;
		}else{
			return MetaTextEditor.CASETYPE_NONE;
		}
	}
	
	/**
	 * Inverse of parseCaseType for the three codes; any other int, for example 5, also yields
	 * "None", which parseCaseType reads back as 0.
	 */
	public static String getCaseTypeStr(int value){
		if(value == MetaTextEditor.CASETYPE_LOWER){
			return "Lower";
		}else if(value == MetaTextEditor.CASETYPE_UPPER){
			return "Upper";
		}else{
			return "None";
		}
	}
	
	public void setPromptText(String s) {
		properties.setPromptText(s);
	}

	public String getPromptText() {
		return properties.getPromptText();
	}
	
	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.TEXTEDITOR;
	}

	public boolean isTrim() {
		return properties.isTrim();
	}

	public void setTrim(boolean value) {
		properties.setTrim(value);
	}

	public boolean isSelectOnFocus() {
		return properties.isSelectOnFocus();
	}

	public void setSelectOnFocus(boolean selectOnFocus) {
		this.properties.setSelectOnFocus(selectOnFocus);
	}

	public String getMask() {
		return this.properties.getMask();
	}

	public void setMask(String mask) {
		this.properties.setMask(mask);
	}

	public String getIcon() {
		return properties.getIcon();
	}

	public void setIcon(String icon) {
		this.properties.setIcon(icon);
	}

	public void setPreIcon(String icon) {
		this.properties.setPreIcon(icon);
	}

	public String getPreIcon() {
		return this.properties.getPreIcon();
	}

	public String getEmbedText() {
		return properties.getEmbedText();
	}

	public void setEmbedText(String embedText) {
		this.properties.setEmbedText(embedText);
	}

	public MetaBaseScript getOnFocus() {
		return properties.getOnFocus();
	}

	public void setOnFocus(MetaBaseScript onFocus) {
		this.properties.setOnFocus(onFocus);
	}

	@Override
	public MetaTextEditor clone() {
		// The copy gets its own properties from properties.clone() in place of what the superclass
		// clone carries, and stays null when this one's is null.
		MetaTextEditor newObject = (MetaTextEditor) super.clone();
		newObject.setProperties(this.properties == null ? null : this.properties.clone());
		return newObject;
	}

	@Override
	public MetaTextEditor newInstance() {
		return new MetaTextEditor();
	}

	public final static String TAG_NAME = "TextEditor";

	@Override
	public MetaTextEditorProperties getProperties() {
		return this.properties;
	}

	public void setProperties(MetaTextEditorProperties properties) {
		this.properties = properties;
	}

	public MetaBaseScript getKeyEnter() {
		return properties.getKeyEnter();
	}

	public boolean isHoldFocus() {
		return properties.isHoldFocus();
	}
	
	/**
	 * Package-private and non-final, so a subclass in this package can return a more specific
	 * properties object.
	 */
	MetaTextEditorProperties newProperties() {
		return new MetaTextEditorProperties();
	}

}
