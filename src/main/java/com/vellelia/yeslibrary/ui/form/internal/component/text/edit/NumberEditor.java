/*
 * A numeric text field that holds a BigDecimal value, shows it through a NumberFormat while
 * unfocused and as plain digits while focused, and commits typed text on focus loss or the enter
 * action by converting it and posting it through a ChainTaskQueueEntry. setInfo supplies the
 * format, rounding mode, negative-value color and, for editable fields with a precision or scale,
 * the inner watcher that caps digit counts while typing. valueToText reads the format and
 * dataConvert reads the mode. Binding attaches the editor-action, focus and text listeners only
 * for fields that are not display-only. The digit watcher is added on focus gain and removed on
 * focus loss.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.edit;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaNumberEditor;
import com.vellelia.yeslibrary.ui.base.ComponentHelper;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.TextChangedWatcher;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.css.CSSAttrsHelper;
import com.vellelia.yeslibrary.ui.css.CSSTextInfo;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.IEditTextImpl;
import com.vellelia.yeslibrary.ui.form.impl.textview.edittext.texteditor.ITextEditorImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.BaseTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataNum;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class NumberEditor extends BaseTextComponent<MetaNumberEditor, ITextEditorImpl, BigDecimal>
		implements TextView.OnEditorActionListener, View.OnFocusChangeListener, IPromptTextComponent {
	/**
	 * Used only for the unfocused rendering in valueToText.
	 */
	private NumberFormat format;
	/**
	 * Rounding mode that dataConvert uses when it forces the configured scale.
	 */
	private RoundingMode mode;
	@Nullable
	private final TextChangedWatcher textChangedWatcher;
	@Nullable
	private String negtiveForeColor;
	/**
	 * Created by setInfo only for editable fields whose precision or scale is positive, so it
	 * stays null otherwise.
	 */
	@Nullable
	private DigitsLengthTextWatcher digitsLengthTextWatcher;

	public NumberEditor(MetaNumberEditor metaData, IForm form, @Nullable IListComponent parent) {
		super(metaData, form, parent);
		textChangedWatcher = TextChangedWatcher.newInstance(this);
	}

	@Override
	protected IUnitData<BigDecimal> createUnitData() {
		return new UnitDataNum();
	}

	@Override
	protected void onBindImpl(@NonNull ITextEditorImpl impl) {
		super.onBindImpl(impl);
		// Display-only fields get no listeners, so they never commit user input.
		if (!componentMetaData.isOnlyShow()) {
			impl.setOnEditorActionListener(this);
			impl.setOnFocusChangeListener(this);
			if (textChangedWatcher != null) {
				impl.addTextChangedListener(textChangedWatcher);
			}
		}
	}

	@Override
	protected void onUnBindImpl(@NonNull ITextEditorImpl impl) {
		super.onUnBindImpl(impl);
		// Mirrors onBindImpl so that exactly the listeners added there are removed.
		if (!componentMetaData.isOnlyShow()) {
			impl.setOnEditorActionListener(null);
			impl.setOnFocusChangeListener(null);
			if (textChangedWatcher != null) {
				impl.removeTextChangedListener(textChangedWatcher);
			}
		}
	}

	@Override
	protected void setImplValue(@NonNull final ITextEditorImpl impl, final BigDecimal value) {
		setImplText(impl, valueToText(value, impl), value);
	}

	/**
	 * Writes the text, moves the cursor to the end for editable impls, then picks the text color
	 * from the value's sign.
	 */
	private void setImplText(@NonNull final ITextEditorImpl impl, @NonNull final String text, BigDecimal value) {
		impl.setText(text);
		if (impl instanceof IEditTextImpl) {
			IEditTextImpl edit = (IEditTextImpl) impl;
			edit.setSelection(impl.getText().length());
		}
		if (!TextUtils.isEmpty(negtiveForeColor)) {
			final AttrsMap attrsMap = getAttrsMap();
			if (value != null && value.compareTo(BigDecimal.ZERO) < 0) {
				setImplNegtiveForeColor(impl, attrsMap);
			} else {
				// A non-negative value reloads the regular attributes, since an earlier negative
				// value may have left the negative color applied.
				super.onLoadAttrsMap(impl, attrsMap, false);
			}
		}
	}

	/**
	 * Focused text is editable plain digits, while unfocused text is formatted. For a zero value a
	 * focused field shows "" unless showZero is set. Unfocused, a display-only field prefers its
	 * zeroString, otherwise it falls back to the formatted zero or "".
	 */
	@NonNull
	private String valueToText(@Nullable BigDecimal value, @NonNull final ITextEditorImpl impl) {
		String ret;
		if (value == null) {
			ret = "";
		} else {
			int compareTo = value.compareTo(BigDecimal.ZERO);
			if (ViewAttrsUtils.hasFocus((View) impl)) {
				if (compareTo == 0 && !meta.isShowZero()) {
					ret = "";
				} else {
					if (meta.getStripTrailingZeros()) {
						value = value.stripTrailingZeros();
					}
					// toPlainString avoids exponent notation: 1000 after stripTrailingZeros is
					// 1E+3, yet it renders as "1000".
					ret = value.toPlainString();
				}
			} else {
				if (compareTo == 0) {
					String zeroString = (componentMetaData.isOnlyShow() ? meta.getZeroString() : "");
					if (!TextUtils.isEmpty(zeroString)) {
						ret = zeroString;
					} else {
						ret = (meta.isShowZero() ? format.format(value.doubleValue()) : "");
					}
				} else {
					ret = format.format(value.doubleValue());
				}
			}
		}
		return ret;
	}

	@Override
	protected void onValueNotChange() {
		super.onValueNotChange();
		final ITextEditorImpl impl = getImpl();
		if (impl != null) {
			final BigDecimal value = this.getValue();
			String valueText = this.valueToText(value, impl);
			if (!valueText.equals(impl.getText().toString())) {
				this.setImplText(impl, valueText, value);
			}
		}
	}

	/**
	 * Integer fields round to scale 0 and other fields round to a positive scale, both with the
	 * configured mode. For example "2.345" with scale 2 and HALF_UP gives 2.35. With scale 0 or
	 * below, a non-integer field keeps the scale of the parsed value.
	 */
	@Override
	protected BigDecimal dataConvert(Object value) {
		try {
			BigDecimal b = TypeConvertor.toBigDecimal(value);
			if (this.meta.isIntegerValue()) {
				b = b.setScale(0, this.mode);
			} else {
				int scale = this.meta.getScale();
				if (scale > 0) {
					b = b.setScale(scale, this.mode);
				}
			}
			return b;
		} catch (Exception e) {
			// On a conversion failure an error dialog is shown and the current value is returned,
			// so the stored value stays as it was.
			DialogHelper.showError(this,
					new ViewException(0, new ErrorInfo(R.string.exc_state_value_type_error, getKey(), value)));
			return getValue();
		}
	}

	@Override
	public int getComponentType() {
		return ControlType.NUMBEREDITOR;
	}

	/**
	 * The ACTION_DOWN half of a key event is consumed, so a hardware enter commits once, on the
	 * later call. Returning false otherwise leaves the default IME handling in place.
	 */
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (event != null && event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}
		if (ViewAttrsUtils.onEditorActionKeyEnter(actionId, event, meta.getImeOptions())) {
			String value = v.getText().toString();
			final ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setValue(this, this.dataConvert(value), true);
			entry.post(true);
		}
		return false;
	}

	/**
	 * Losing focus commits the typed text. Gaining focus swaps in the editable rendering and then
	 * runs the onFocus script.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		this.onBaseFocusChange(v, hasFocus);
		if (!hasFocus) {
			// The component may have been removed while it still held focus, and in that case
			// nothing is committed.
			if (!ComponentHelper.isComponentExist(this)) {
				return;
			}
			if (digitsLengthTextWatcher != null) {
				ITextEditorImpl impl = this.getImpl();
				if (impl != null) {
					// The watcher is detached before committing so that the formatted text written
					// later is not clipped by the digit limits.
					impl.removeTextChangedListener(digitsLengthTextWatcher);
				}
			}
			String text = ((TextView) v).getText().toString();
			BigDecimal value = this.dataConvert(text);
			final ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setValue(this, value, true);
			entry.post(true);
		} else {
			final ITextEditorImpl impl = this.getImpl();
			if (impl != null) {
				BigDecimal value = this.getValue();
				String text = this.valueToText(value, impl);
				if (!text.equals(impl.getText().toString())) {
					impl.setText(text);
					ViewAttrsUtils.showKeyboard(v);
				}
				if (text.length() > 0 && impl instanceof IEditTextImpl) {
					if (meta.isSelectOnFocus()) {
						((IEditTextImpl) impl).setSelection(0, text.length());
					} else {
						((IEditTextImpl) impl).setSelection(text.length());
					}
				}
				// The watcher is added only after the editable text has been set, so that setText
				// is not filtered.
				if (digitsLengthTextWatcher != null) {
					impl.addTextChangedListener(digitsLengthTextWatcher);
				}
			}
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
			entry.setComponent(this);
			entry.addBaseScript(meta.getOnFocus(), null, null);
			entry.post(true);
		}
	}

	@Override
	protected void setImplRequiredError(@NonNull ITextEditorImpl impl, @Nullable Boolean requiredError) {
		Drawable rightIcon = null;
		// Only an explicit true shows the required icon. Null or false clears the right icon.
		if (requiredError != null && requiredError) {
			rightIcon = ComponentHelper.getRequiredIcon(form, meta);
		}
		impl.setRightIcon(rightIcon);
	}

	@Override
	protected void setImplCheckRule(@NonNull ITextEditorImpl impl, @Nullable Boolean checkRuleError) {
		if (isRequired()) {
			//铃铛比"对号"优先级高，显示"铃铛",而不显示"对号"
			return;
		}
		// Null clears the icon, true shows the error icon and false shows the pass icon.
		Drawable rightIcon = null;
		if (checkRuleError != null) {
			rightIcon = checkRuleError ? ComponentHelper.getCheckRuleErrorIcon(form, meta)
					: ComponentHelper.getCheckRulePassIcon(form, meta);
		}
		impl.setRightIcon(rightIcon);
	}

	public void setInfo(NumberFormat format, RoundingMode mode, @Nullable String negtiveForeColor,
						@Nullable Locale currencyLocale) {
		this.format = format;
		this.mode = mode;
		this.negtiveForeColor = negtiveForeColor;
		// getAttrsMap is called here only for its side effect, and the result is discarded.
		if (!TextUtils.isEmpty(negtiveForeColor))
			getAttrsMap();
		if (!componentMetaData.isOnlyShow()) {
			if (meta.getPrecision() > 0 || meta.getScale() > 0) {
				// Precision becomes the maximum number of integer digits and scale the maximum
				// number of fraction digits.
				digitsLengthTextWatcher = new DigitsLengthTextWatcher(meta.getPrecision(), meta.getScale(), currencyLocale);
			}
		}
	}

	@Override
	protected void onLoadAttrsMap(@NonNull ITextEditorImpl impl, @NonNull AttrsMap attrsMap, boolean onRefresh) {
		// A negative value with a configured color keeps that color. Refresh loads then apply
		// nothing, so the negative color is not overwritten.
		if (isNegtiveForeColor(this.getValue())) {
			if (!onRefresh)
				setImplNegtiveForeColor(impl, attrsMap);
		} else {
			super.onLoadAttrsMap(impl, attrsMap, onRefresh);
		}
	}

	private boolean isNegtiveForeColor(@Nullable BigDecimal value) {
		return !TextUtils.isEmpty(negtiveForeColor) && value != null && value.compareTo(BigDecimal.ZERO) < 0;
	}

	private void setImplNegtiveForeColor(@NonNull ITextEditorImpl impl, @NonNull AttrsMap attrsMap) {
		// The map is cloned so that only this load uses the overridden fore color.
		attrsMap = attrsMap.clone();
		CSSAttrsHelper.setForeColor(attrsMap, negtiveForeColor);
		CSSTextInfo textInfo = CSSAttrsHelper.newTextInfo(attrsMap, defaultVGravity, defaultHGravity);
		CSSAttrsHelper.loadTextInfo(impl, textInfo);
	}

	/**
	 * Caps the digits before and after the decimal separator as the user types, rewriting the text
	 * and cursor when a limit is exceeded. A limit of zero or below disables that check.
	 */
	private class DigitsLengthTextWatcher implements TextWatcher {
		private final int maxIntegerDigits;
		private final int maxFractionDigits;
		@Nullable
		private final Locale currencyLocale;

		private DigitsLengthTextWatcher(int maxIntegerDigits, int maxFractionDigits, @Nullable Locale currencyLocale) {
			super();
			this.maxIntegerDigits = maxIntegerDigits;
			this.maxFractionDigits = maxFractionDigits;
			this.currencyLocale = currencyLocale;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Empty text and no-op changes are ignored.
			if ((s.length() <= 0) || (before == 0 && count == 0)) {
				return;
			}
			final ITextEditorImpl impl = NumberEditor.this.getImpl();
			if (impl == null) {
				return;
			}
			char decimalChar;
			char minusChar;
			// With a currency locale the monetary separator is used, otherwise the default
			// locale's decimal separator.
			if (this.currencyLocale == null) {
				DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
				decimalChar = symbols.getDecimalSeparator();
				minusChar = symbols.getMinusSign();
			} else {
				DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(currencyLocale);
				decimalChar = symbols.getMonetaryDecimalSeparator();
				minusChar = symbols.getMinusSign();
			}
			String str = s.toString();
			int decimalIndex = str.indexOf(decimalChar);
			String integerStr;
			if (decimalIndex < 0) {
				integerStr = str;
			} else if (decimalIndex == 0) {
				// A leading separator means there is no integer part.
				integerStr = null;
			} else {
				integerStr = str.substring(0, decimalIndex);
			}

			boolean hasMinusChar = false;
			// The minus sign is stripped before the digit checks and added back when the text is
			// rebuilt.
			if (!TextUtils.isEmpty(integerStr) && integerStr.charAt(0) == minusChar) {
				hasMinusChar = true;
				if (integerStr.length() == 1) {
					integerStr = null;
				} else {
					integerStr = integerStr.substring(1, integerStr.length());
				}
			}

			String fractionStr = null;
			// The fraction exists only when something follows the separator.
			if (decimalIndex >= 0 && decimalIndex < str.length() - 1) {
				fractionStr = str.substring(decimalIndex + 1, str.length());
			}
			String newStr = null;
			Integer selection = null;
			// Paste or replacement of more than one character: round the whole text to the scale
			boolean is = before > 1 || count > 1 || (before == 1 && count == 1);
			// Pasted or replaced text is rounded to the scale. "12.345" with scale 2 becomes
			// "12.35". With scale 0 the separator is dropped.
			if (is) {
				if (integerStr != null || fractionStr != null) {
					String exactValue = this.setExactValue((integerStr == null ? "0" : integerStr) + "."
							+ (fractionStr == null ? "0" : fractionStr), NumberEditor.this.meta.getScale());
					int dotIndex = exactValue.indexOf('.');
					integerStr = dotIndex < 0 ? exactValue : exactValue.substring(0, dotIndex);
					// The fraction is kept only if the input had a separator: pasting "12" with
					// scale 2 rounds to "12.00", yet it rebuilds as "12".
					fractionStr = (dotIndex < 0 || decimalIndex < 0) ? null : exactValue.substring(dotIndex + 1);
					if (dotIndex < 0) {
						decimalIndex = -1;
					}
				}
			} else if (count == 0 && before == 1) {
				integerStr = this.lengthFilter(integerStr, this.maxIntegerDigits);
				selection = start;
			} else if (str.charAt(start) == decimalChar) {
				fractionStr = this.lengthFilter(fractionStr, this.maxFractionDigits);
				selection = start + count;
			} else if (this.exceedLengthLimit(integerStr, this.maxIntegerDigits)
					|| this.exceedLengthLimit(fractionStr, this.maxFractionDigits)) {
				newStr = str.substring(0, start);
				if ((start + 1) < str.length()) {
					newStr = newStr + str.substring(start + 1, str.length());
				}
				selection = start;
			} else {
				newStr = str;
				selection = start + count;
			}
			// The text is rebuilt from sign, integer part, separator and fraction, in that order.
			if (newStr == null) {
				newStr = "";
				if (hasMinusChar )
					newStr += String.valueOf(minusChar) ;
				if (integerStr != null) {
					newStr += integerStr;
				}
				if (decimalIndex >= 0) {
					newStr += String.valueOf(decimalChar);
				}
				if (fractionStr != null) {
					newStr += fractionStr;
				}
			}
			// The text is set only when the rebuilt text differs. Setting it fires this watcher
			// again, and the nested call stops once the rebuilt text matches its input.
			if (!str.equals(newStr)) {
				impl.setText(newStr);
				if (impl instanceof IEditTextImpl) {
					if (selection != null) {
						((IEditTextImpl) impl).setSelection(selection, selection);
					} else {
						((IEditTextImpl) impl).setSelection(impl.getText().length());
					}
				}
			}
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		/**
		 * Keeps the leading max characters, so the extra digits at the end are the ones dropped.
		 */
		private String lengthFilter(@Nullable String str, int max) {
			if (!TextUtils.isEmpty(str)) {
				if (max > 0 && str.length() > max) {
					return str.substring(0, max);
				}
			}
			return str;
		}

		private boolean exceedLengthLimit(@Nullable String str, int max) {
			if (!TextUtils.isEmpty(str)) {
				if (max > 0 && str.length() > max) {
					return true;
				}
			}
			return false;
		}

		/**
		 * The value is built with '.' rather than the locale separator, which Double.parseDouble
		 * expects.
		 */
		private String setExactValue(String value, int dotNum) {
			double parseDouble = Double.parseDouble(value);
			return round(parseDouble, dotNum);
		}

		/**
		 * Rounds half up on the digit after dotNum, away from zero for negative values, and keeps
		 * exactly dotNum decimals. Example: round(1.26, 1) gives "1.3". With fewer decimals than
		 * dotNum it pads with zeros: round(1.5, 3) gives "1.500".
		 */
		public String round(double value, int dotNum) {
			return BigDecimal.valueOf(value).setScale(dotNum, RoundingMode.HALF_UP).toPlainString();
		}

	}
}
