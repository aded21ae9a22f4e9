/*
 * Describes a date picker control as metadata: a date format, an only-date flag, an edit type and
 * prompt text, each read and written through one MetaDatePickerProperties object. That object
 * comes from newProperties when the instance is built. clone copies the base state before giving
 * the copy its own cloned properties.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;
import com.vellelia.yeslibrary.meta.form.component.control.properties.MetaDatePickerProperties;

public class MetaDatePicker extends MetaComponent {
    public static final String TAG_NAME = "DatePicker";

    /**
     * Filled by newProperties() during field initialization, which runs before any subclass
     * constructor body, so an override of newProperties must not rely on subclass fields.
     */
    MetaDatePickerProperties properties = newProperties();

    public void setDateFormat(String dateFormat) {
        this.properties.setDateFormat(dateFormat);
    }

    public String getDateFormat() {
        return this.properties.getDateFormat();
    }

    public void setOnlyDate(boolean isOnlyDate) {
        this.properties.setOnlyDate(isOnlyDate);
    }

    public boolean isOnlyDate() {
        return this.properties.isOnlyDate();
    }

    public int getEditType() {
        return this.properties.getEditType();
    }

    public void setEditType(int editType) {
        this.properties.setEditType(editType);
    }

    public String getPromptText() {
        return this.properties.getPromptText();
    }

    public void setPromptText(String promptText) {
        this.properties.setPromptText(promptText);
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public int getControlType() {
        return ControlType.DATEPICKER;
    }

    @Override
    public MetaDatePicker clone() {
        MetaDatePicker newObject = (MetaDatePicker) super.clone();
        // 关键在这里，如果不用clone那这里就修改了源。
        newObject.setProperties(this.properties == null ? null : this.properties.clone());
        return newObject;
    }

    @Override
    public MetaDatePicker newInstance() {
        // A new instance runs the field initializer again, so its properties come from
        // newProperties with default values.
        return new MetaDatePicker();
    }

    @Override
    public MetaDatePickerProperties getProperties() {
        return properties;
    }

    public void setProperties(MetaDatePickerProperties properties) {
        // Replaces the object without calling newProperties or copying it. A null argument makes
        // every forwarding accessor throw NullPointerException.
        this.properties = properties;
    }

    /**
     * Package-private factory, so a subclass in this package can supply a different properties
     * object.
     */
    MetaDatePickerProperties newProperties() {
        return new MetaDatePickerProperties();
    }

}
