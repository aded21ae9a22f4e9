/*
 * Date component whose value is a Long holding local date digits, yyyyMMddHHmmss, or yyyyMMdd when
 * the metadata is date-only. dataConvert turns a Date, a parseable String or a numeric value into
 * that number through valueFormat. It then splits the number with getTime and checks the fields
 * with check; on failure it sets the value to null and shows a TimeError dialog. setImplValue
 * splits the stored number again to build a dashed caption, and getDate rebuilds a Calendar from
 * the same fields for the popup.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.date;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.common.exception.ErrorInfo;
import com.vellelia.yeslibrary.common.util.DateUtil;
import com.vellelia.yeslibrary.common.util.LogUtils;
import com.vellelia.yeslibrary.common.util.StringUtil;
import com.vellelia.yeslibrary.common.util.TypeConvertor;
import com.vellelia.yeslibrary.meta.form.component.control.MetaUTCDatePicker;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.exception.DialogHelper;
import com.vellelia.yeslibrary.ui.exception.ViewException;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataUTCDate;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class UTCDatePicker extends BaseDatePicker<MetaUTCDatePicker, Long> {

    private static final String CAPTION_ONLY_DATE_FORMAT = "%04d-%02d-%02d";
    private static final String CAPTION_FORMAT = "%04d-%02d-%02d %02d:%02d:%02d";

    private static final String VALUE_ONLY_DATE_FORMAT = "yyyyMMdd";
    private static final String VALUE_FORMAT = "yyyyMMddHHmmss";


    /**
     * The pattern is chosen once in the constructor from isOnlyDate, so the digit layout stays
     * fixed for the component's lifetime.
     */
    private final SimpleDateFormat valueFormat;

    public UTCDatePicker(MetaUTCDatePicker meta, IForm form, @Nullable IListComponent parent) {
        super(meta, form, parent);

        String formatStr = meta.isOnlyDate() ? VALUE_ONLY_DATE_FORMAT : VALUE_FORMAT;
        valueFormat = new SimpleDateFormat(formatStr);
    }

    @Override
    protected IUnitData<Long> createUnitData() {
        return new UnitDataUTCDate();
    }

    @Override
    protected void setImplValue(@NonNull ITextViewImpl impl, Long value) {
        // The caption stays empty for a null or non-positive value.
        String caption = "";
        try {
            if (value != null) {
                long[] longs = getTime(value);
                if (longs != null) {
                    if (meta.isOnlyDate()) {
                        // Example: 12340506 in date-only mode splits to 1234, 5, 6 and shows as
                        // 1234-05-06.
                        caption = String.format(CAPTION_ONLY_DATE_FORMAT, longs[0], longs[1], longs[2]);
                    } else {
                        caption = String.format(CAPTION_FORMAT, longs[0], longs[1], longs[2], longs[3], longs[4], longs[5]);
                    }
                }
            }
        } catch (Exception e) {
            // Any formatting failure leaves the text empty and shows the error dialog with the
            // value.
            caption = "";
            LogUtils.printStackTrace(e);
            showError(value);
        }
        impl.setText(caption);
    }

    @Override
    protected Long dataConvert(Object value) {
        Long d = null;
        try {
            // A Date is written as digits with valueFormat and read back as a number, so the
            // Long's decimal digits are the formatted string.
            if (value instanceof Date) {
                Date date = (Date) value;
                String s = valueFormat.format(date);
                d = TypeConvertor.toLong(s);
            } else if (value instanceof String) {
                // A String is parsed by DateUtil.getDate; when that returns null, d stays null and
                // no error is shown.
                Date date = DateUtil.getDate(value.toString());
                if (date != null) {
                    String s = valueFormat.format(date);
                    d = TypeConvertor.toLong(s);
                }
            } else if(StringUtil.isNumeric(value)) {
				d = TypeConvertor.toLong(value);
            }
        } catch (Exception e) {
            d = null;
            LogUtils.printStackTrace(e);
            showError(value);
        }
        // Every non-null result is checked. getTime returns null for non-positive numbers, so
        // those skip check and are returned as they are.
        if (d != null) {
            long[] longs = getTime(d);
            if (longs != null) {
                if (!check(
                        longs[0],
                        longs[1],
                        longs[2],
                        longs[3],
                        longs[4],
                        longs[5]
                )) {
                    d = null;
                    // The dialog shows the caller's original input, not the encoded number.
                    showError(value);
                }
            }
        }
        return d;
    }

    @Override
    public int getComponentType() {
        return ControlType.UTCDATEPICKER;
    }

    @Nullable
    private long[] getTime(long d) {
        // Non-positive numbers yield null, which every caller treats as having no fields to use.
        if (d <= 0) {
            return null;
        }
        if (meta.isOnlyDate()) {
            // Date-only split: 12340506 / 10000 = 1234 for the year, and the remainder 0506 gives
            // month 05 and day 06; the time fields are 0.
            long yyyy = d / 10000;
            long i = d % 10000;
            long MM = i / 100;
            i = i % 100;
            long dd = i;
            return new long[]{yyyy, MM, dd, 0, 0, 0};
        } else {
            // Full split: 12340506070809 / 10^10 = 1234, and the remainder 0506070809 gives 05,
            // 06, 07, 08 and 09 by successive divisions by 10^8, 10^6, 10^4 and 100.
            long yyyy = d / 10000000000L;
            long i = d % 10000000000L;
            long MM = i / 100000000;
            i = i % 100000000;
            long dd = i / 1000000;
            i = i % 1000000;
            long HH = i / 10000;
            i = i % 10000;
            long mm = i / 100;
            i = i % 100;
            long ss = i;
            return new long[]{yyyy, MM, dd, HH, mm, ss};
        }
    }

    private boolean check(long yyyy, long MM, long dd, long HH, long mm, long ss) {
        // Only upper bounds are tested here; for example, month 13, hour 24 or second 60 is
        // rejected.
        if (yyyy > 9999) {
            return false;
        }
        if (MM > 12) {
            return false;
        }
        int days;
        // Sets the number of days allowed in the month; the default case uses the 30-day branch.
        switch (Long.valueOf(MM).intValue()) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                days = 31;
                break;
            default:
            case 4:
            case 6:
            case 9:
            case 11:
                days = 30;
                break;
            case 2:
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400, so 2000
                // has 29 February days and 1900 has 28.
                if ((yyyy % 4 == 0 && yyyy % 100 != 0) || yyyy % 400 == 0) {
                    days = 29;
                } else {
                    days = 28;
                }
                break;
        }
        if (dd > days) {
            return false;
        }
        if (HH > 23) {
            return false;
        }
        if (mm > 59) {
            return false;
        }
        if (ss > 59) {
            return false;
        }
        return true;
    }

    @Override
    @Nullable
    public Date getDate() {
        Long value = getValue();
        if (value == null) {
            return null;
        }
        long[] longs = getTime(value);
        if (longs == null) {
            return null;
        }
        // The Calendar starts at the current time, and every field from year down to milliseconds
        // is overwritten, so nothing of now remains.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, (int) longs[0]);
        // Calendar.MONTH is 0-based, so the encoded month 05 becomes 4.
        calendar.set(Calendar.MONTH, (int) longs[1] - 1);
        calendar.set(Calendar.DATE, (int) longs[2]);
        calendar.set(Calendar.HOUR_OF_DAY, (int) longs[3]);
        calendar.set(Calendar.MINUTE, (int) longs[4]);
        calendar.set(Calendar.SECOND, (int) longs[5]);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /**
     * The dialog carries the TimeError message with the offending value's text; a null value shows
     * as an empty string.
     */
    private void showError(@Nullable Object errorValue) {
        String valueStr = errorValue == null ? "" : errorValue.toString();
        ViewException exception = new ViewException(ViewException.TIME_ERROR, new ErrorInfo(R.string.TimeError, valueStr));
        DialogHelper.showError(this, exception);
    }


}
