/*
 * Creates UTC date picker components. All metadata processing comes from the shared date-picker
 * builder; only the construction of the component from its metadata, form and parent is defined
 * here.
 */
package com.vellelia.yeslibrary.ui.form.builder.internal.component.text;

import com.vellelia.yeslibrary.meta.form.component.control.MetaUTCDatePicker;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.form.internal.component.text.date.UTCDatePicker;

public class UTCDatePickerBuilder extends BaseDatePickerBuilder<UTCDatePicker, MetaUTCDatePicker> {
    @Override
    protected UTCDatePicker create(MetaUTCDatePicker meta, IForm form, IListComponent parent) {
        return new UTCDatePicker(meta, form, parent);
    }
}
