/*
 * Holds a numeric editor's settings: digit limits, rounding, grouping, zero and negative display,
 * prompt text, focus behaviour and an optional OnFocus script. Values arrive through the setters,
 * and the script can also arrive through createChildMetaObject when an OnFocus tag is met.
 * doPostProcess then reconciles the digit limits with integerValue, so precision and scale read
 * before that step can differ from those read after it. getChildMetaObjects reports the script as
 * the only child. clone copies every field and clones the script rather than sharing it.
 */
package com.vellelia.yeslibrary.meta.form.component.control.properties;

import com.vellelia.yeslibrary.common.util.Callback;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.base.IMetaEnv;
import com.vellelia.yeslibrary.meta.base.MetaException;
import com.vellelia.yeslibrary.meta.common.MetaBaseScript;

import java.util.LinkedList;

/**
 * Numeric editor settings. By default it allows 16 digits with 2 after the decimal point and uses
 * grouping separators.
 */
public class MetaNumberEditorProperties extends AbstractMetaObject {
	/**
	 * The setters store any int here unchecked. Only doPostProcess changes these two values on its
	 * own, and it does so only when integerValue is true.
	 */
	private int precision = 16;
	private int scale = 2;
	private boolean isUseGroupingSeparator = true;

	private String promptText = "";
	private boolean selectOnFocus = false;

	private int roundingMode = 4;

	private boolean showZero = false;
	private String zeroString = "";
	private String negtiveForeColor = "";

	private boolean integerValue = false;

	private int formatStyle = -1;

	private int imeOptions = -1;

	/**
	 * This is the only child the object reports. It stays null until an OnFocus tag is parsed or
	 * setOnFocus is called, and while it is null getChildMetaObjects adds nothing.
	 */
	private MetaBaseScript onFocus = null;
	
	private boolean stripTrailingZeros = false;

	public int getImeOptions() {
		return imeOptions;
	}

	public void setImeOptions(int imeOptions) {
		this.imeOptions = imeOptions;
	}

	public void setRoundingMode(int mode) {
		this.roundingMode = mode;
	}

	public int getRoundingMode() {
		return this.roundingMode;
	}

	public boolean isSelectOnFocus() {
		return selectOnFocus;
	}

	public void setSelectOnFocus(boolean selectOnFocus) {
		this.selectOnFocus = selectOnFocus;
	}

	public boolean isShowZero() {
		return showZero;
	}

	public void setShowZero(boolean showZero) {
		this.showZero = showZero;
	}

	public void setPrecision(int precision) {
		this.precision = precision;
	}

	public int getPrecision() {
		return precision;
	}

	public void setScale(int scale) {
		this.scale = scale;
	}

	public int getScale() {
		return scale;
	}

	public void setUseGroupingSeparator(boolean use) {
		this.isUseGroupingSeparator = use;
	}

	public boolean isUseGroupingSeparator() {
		return this.isUseGroupingSeparator;
	}

	/**
	 * 可以设置为null
	 */
	public void setPromptText(String promptText) {
		this.promptText = promptText;
	}

	public String getPromptText() {
		return this.promptText;
	}

	/**
	 * 在showZero=false的情况下,0值将显示为ZeroString的值
	 */
	public void setZeroString(String zeroString) {
		this.zeroString = zeroString;
	}

	public String getZeroString() {
		return zeroString;
	}

	/**
	 * 负数时的前景色
	 */
	public void setNegtiveForeColor(String negtiveForeColor) {
		this.negtiveForeColor = negtiveForeColor;
	}

	public String getNegtiveForeColor() {
		return negtiveForeColor;
	}

	public boolean isIntegerValue() {
		return integerValue;
	}

	/**
	 * 设置是否强制为整数
	 */
	public void setIntegerValue(boolean integerValue) {
		// Stores the flag only. Precision and scale keep their values until doPostProcess runs.
		this.integerValue = integerValue;
	}

	public int getFormatStyle() {
		return formatStyle;
	}

	public void setFormatStyle(int format) {
		this.formatStyle = format;
	}

	public MetaBaseScript getOnFocus() {
		return onFocus;
	}

	public void setOnFocus(MetaBaseScript onFocus) {
		this.onFocus = onFocus;
	}
	
	public boolean getStripTrailingZeros() {
		return stripTrailingZeros;
	}
	
	public void setStripTrailingZeros(boolean stripTrailingZeros) {
		this.stripTrailingZeros = stripTrailingZeros;
	}

	@Override
	public void getChildMetaObjects(LinkedList<Object> objs) {
		if (onFocus != null) {
			objs.add(onFocus);
		}
	}

	@Override
	public String getTagName() {
		return null;
	}

	@Override
	public AbstractMetaObject createChildMetaObject(IMetaEnv context, Object doc, Object node, String tagName, Object flag, int runType) throws MetaException {
		AbstractMetaObject resultMetaObject = null;
		// A repeated OnFocus element replaces the earlier script. The new script is returned empty
		// for the caller to fill.
		if ("OnFocus".equals(tagName)) {
			this.onFocus = new MetaBaseScript("OnFocus");
			resultMetaObject = onFocus;
		}
		return resultMetaObject;
	}

	@Override
	public void doPostProcess(int flag, Callback<AbstractMetaObject, Boolean> callback) throws MetaException {
		// The flag and callback arguments are not used. A second run changes nothing more, because
		// precision is already at most 10 and scale is already 0. With integerValue false, every
		// field is left alone.
		if (this.integerValue) {
			// Integer values are capped at 10 digits. For example, precision 16 with scale 2
			// becomes precision 10 with scale 0, while precision 8 stays 8.
			if (this.precision > 10) {
				this.precision = 10;
			}
			this.scale = 0;
		}
	}

	@Override
	public MetaNumberEditorProperties newInstance() {
		return new MetaNumberEditorProperties();
	}

	@Override
	public MetaNumberEditorProperties clone() {
		// Values are copied as they stand. A clone taken after doPostProcess keeps the capped
		// precision and zero scale, while one taken before carries integerValue without the cap
		// until its own post-processing runs.
		MetaNumberEditorProperties newObject = this.newInstance();

		newObject.setPrecision(this.precision);
		newObject.setScale(this.scale);
		newObject.setUseGroupingSeparator(this.isUseGroupingSeparator);
		newObject.setPromptText(this.promptText);
		newObject.setSelectOnFocus(this.selectOnFocus);
		newObject.setRoundingMode(this.roundingMode);
		newObject.setShowZero(this.showZero);
		newObject.setZeroString(this.zeroString);
		newObject.setNegtiveForeColor(this.negtiveForeColor);
		newObject.setIntegerValue(this.integerValue);
		newObject.setFormatStyle(this.formatStyle);
		newObject.setImeOptions(this.imeOptions);
		// The copy gets the script's clone rather than the same reference, and a null script stays
		// null.
		newObject.setOnFocus(this.onFocus == null ? null : this.onFocus.clone());
		newObject.setStripTrailingZeros(this.stripTrailingZeros);
		
		return newObject;
	}

}
