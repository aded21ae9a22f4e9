/*
 * Date component whose value is kept as a java.util.Date. Incoming values pass through
 * dataConvert, which uses TypeConvertor.toDate and, for date-only metadata, cuts the time back to
 * midnight in the default time zone. setImplValue shows the value using the SimpleDateFormat
 * supplied through setFormat, and getDate hands the value to the popup unchanged.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.date;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.base.ISelectPop;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.IPromptTextComponent;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器
 */

public class DatePicker extends BaseDatePicker<MetaDatePicker, Date> implements View.OnClickListener, ISelectPop, IPromptTextComponent {
	/**
	 * Set only through setFormat, and setImplValue uses it for every non-null value, so it has to
	 * be set before a non-null value is shown.
	 */
	private SimpleDateFormat format;


	public DatePicker(MetaDatePicker meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	protected IUnitData<Date> createUnitData() {
		return new UnitDataDate();
	}

	@Override
	protected void setImplValue(@NonNull ITextViewImpl impl, Date value) {
		// A null value clears the text instead of being formatted.
		impl.setText(value == null ? null : format.format(value));
	}

	@Override
	protected Date dataConvert(Object value) {
		Date newValue = TypeConvertor.toDate(value);
		// For date-only metadata the time part is dropped: a value at 14:35:20.500 becomes
		// 00:00:00.000 of the same day, so two values on the same day compare equal.
		if (meta.isOnlyDate()) {
			if (newValue != null) {
				// Calendar.getInstance uses the default time zone, so the truncation gives local
				// midnight.
				Calendar cal = Calendar.getInstance();
				cal.setTime(newValue);
				cal.set(Calendar.HOUR_OF_DAY, 0);
				cal.set(Calendar.MINUTE, 0);
				cal.set(Calendar.SECOND, 0);
                cal.set(Calendar.MILLISECOND, 0);
				newValue = cal.getTime();
			}
		}
		return newValue;
	}

	@Override
	public int getComponentType() {
		return ControlType.DATEPICKER;
	}

	public void setFormat(SimpleDateFormat format) {
		this.format = format;
	}

	@Override
	public Date getDate() {
		return getValue();
	}
}
