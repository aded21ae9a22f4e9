/*
 * Builds DatePicker components and gives each one a SimpleDateFormat. It adds its own behavior
 * after those of BaseTextComponentBuilder and BaseDatePickerBuilder. progress picks a pattern from
 * the meta or a default and builds the formatter, and load passes that formatter to the component.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.ui.base.ComponentMetaData;
import com.vellelia.yeslibrary.ui.base.ComponentMetaDataBehavior;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.css.AttrsMap;
import com.vellelia.yeslibrary.ui.form.impl.textview.ITextViewImpl;
import com.vellelia.yeslibrary.ui.form.internal.component.text.date.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class DatePickerBuilder extends BaseDatePickerBuilder<DatePicker, MetaDatePicker> {

    /**
     * Used only when the meta's date format is null or empty; the date-only pattern drops the time
     * of day.
     */
    private static final String DEFAULT_ONLY_DATE_FORMAT = "yyyy-MM-dd";
    private static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    protected DatePicker create(MetaDatePicker meta, IForm form, IListComponent parent) {
        return new DatePicker(meta, form, parent);
    }


    @Override
    protected void onProcessMetaData(@NonNull IForm form, @Nullable MetaComponent parent, MetaDatePicker meta, @NonNull ComponentMetaData<DatePicker, ITextViewImpl> cmd) throws Exception {
        super.onProcessMetaData(form, parent, meta, cmd);

        cmd.addMetaDataBehavior(new ComponentMetaDataBehavior<DatePicker, ITextViewImpl>() {

            private SimpleDateFormat format;

            @Override
            public void progress(ComponentMetaData metadata, IForm form, AttrsMap attrsMap) throws Exception {
                MetaDatePicker meta = (MetaDatePicker) metadata.getMeta();
                String pattern = meta.getDateFormat();
                // TextUtils.isEmpty treats null and empty alike. With no pattern and isOnlyDate
                // true, the result is DEFAULT_ONLY_DATE_FORMAT; with no pattern and false, it is
                // DEFAULT_FORMAT. A pattern that is set is used unchanged.
                if (TextUtils.isEmpty(pattern)) {
                    if (meta.isOnlyDate()) {
                        pattern = DEFAULT_ONLY_DATE_FORMAT;
                    } else {
                        pattern = DEFAULT_FORMAT;
                    }
                }
                // The device's default locale is read once, here. A pattern SimpleDateFormat
                // cannot parse throws IllegalArgumentException out of progress.
                this.format = new SimpleDateFormat(pattern, Locale.getDefault());
            }

            @Override
            public void load(ComponentMetaData metadata, DatePicker comp) {
                // Every DatePicker loaded through this behavior receives this same formatter
                // instance.
                comp.setFormat(format);
            }

            @Override
            public void load(ComponentMetaData metadata, ITextViewImpl impl) {
            }
        });
    }
}
