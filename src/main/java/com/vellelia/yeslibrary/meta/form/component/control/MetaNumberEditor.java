/*
 * Describes a number editor control in form metadata, identified by the tag NumberEditor and
 * ControlType.NUMBEREDITOR. Every setting lives in one MetaNumberEditorProperties object,
 * including precision, scale, rounding mode, zero display, negative color and the focus script.
 * Each getter and setter here just forwards to that object. clone pairs super.clone with a clone
 * of that object, and post-processing is delegated to it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaNumberEditorProperties;

public class MetaNumberEditor extends MetaComponent {

	public static final String TAG_NAME = "NumberEditor";
	/**
	 * Created eagerly so the forwarding accessors work on a new instance. setProperties may
	 * replace it with null. After that, clone and doPostProcess still run because they check for
	 * null, but every accessor would throw NullPointerException.
	 */
	private MetaNumberEditorProperties properties = new MetaNumberEditorProperties();

	public int getImeOptions() {
		return properties.getImeOptions();
	}

	public void setImeOptions(int imeOptions) {
		properties.setImeOptions(imeOptions);
	}

	public void setPrecision(int precision) {
		properties.setPrecision(precision);
	}

	public int getPrecision() {
		return properties.getPrecision();
	}

	public void setScale(int scale) {
		properties.setScale(scale);
	}

	public int getScale() {
		return properties.getScale();
	}

	public void setUseGroupingSeparator(boolean useGroupingSeparator) {
		properties.setUseGroupingSeparator(useGroupingSeparator);
	}

	public boolean isUseGroupingSeparator() {
		return properties.isUseGroupingSeparator();
	}
	
	/**
	 * This class has no setter for this flag, so it can only be changed on the properties object
	 * itself.
	 */
	public boolean isIntegerValue() {
		return properties.isIntegerValue();
	}

	public void setPromptText(String promptText) {
		properties.setPromptText(promptText);
	}

	public String getPromptText() {
		return properties.getPromptText();
	}

	public boolean isSelectOnFocus() {
		return properties.isSelectOnFocus();
	}

	public void setSelectOnFocus(boolean selectOnFocus) {
		properties.setSelectOnFocus(selectOnFocus);
	}

	public void setRoundingMode(int roundingMode) {
		properties.setRoundingMode(roundingMode);
	}

	public int getRoundingMode() {
		return properties.getRoundingMode();
	}

	/**
	 * Also read-only here; setZeroString beside it changes a separate value.
	 */
	public boolean isShowZero() {
		return properties.isShowZero();
	}

	public void setZeroString(String zeroString) {
		properties.setZeroString(zeroString);
	}

	public String getZeroString() {
		return properties.getZeroString();
	}

	public void setNegtiveForeColor(String negtiveForeColor) {
		properties.setNegtiveForeColor(negtiveForeColor);
	}

	public String getNegtiveForeColor() {
		return properties.getNegtiveForeColor();
	}
	
	public int getFormatStyle() {
		return properties.getFormatStyle();
	}

	public void setFormatStyle(int formatStyle) {
		properties.setFormatStyle(formatStyle);
	}

	public MetaBaseScript getOnFocus() {
		return properties.getOnFocus();
	}

	public void setOnFocus(MetaBaseScript onFocus) {
		this.properties.setOnFocus(onFocus);
	}
	
	public boolean getStripTrailingZeros() {
		return this.properties.getStripTrailingZeros();
	}
	
	public void setStripTrailingZeros(boolean stripTrailingZeros) {
		this.properties.setStripTrailingZeros(stripTrailingZeros);
	}

	@Override
	public String getTagName() {
		return TAG_NAME;
	}

	@Override
	public int getControlType() {
		return ControlType.NUMBEREDITOR;
	}

	@Override
	public MetaNumberEditor clone() {
		// After super.clone, the copy's properties reference is replaced with properties.clone(),
		// or left null when the original has none. Setters on the copy then act on that clone
		// rather than on the original's object.
		MetaNumberEditor newObject = (MetaNumberEditor)super.clone();
		newObject.setProperties(properties == null ? null : properties.clone());
		return newObject;
	}

	@Override
	public MetaNumberEditor newInstance() {
		return new MetaNumberEditor();
	}

	@Override
	public MetaNumberEditorProperties getProperties() {
		return properties;
	}

	public void setProperties(MetaNumberEditorProperties properties) {
		this.properties = properties;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {

		// Only the properties object is post-processed, with the same flag and callback. A null
		// properties object makes this a no-op rather than an error.
		if (null != properties) {
			this.properties.doPostProcess(flag, callback);
		}
	}
}
