/*
 * Describes a calendar control with a date range and a multi-selection flag, kept as plain fields
 * since getProperties returns null. clone takes the copy from super.clone and then sets the range
 * and the flag on it.
 */
package com.vellelia.yeslibrary.meta.form.component.control;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.base.AbstractMetaObject;
import com.vellelia.yeslibrary.meta.form.component.MetaComponent;

public class MetaCalendar extends MetaComponent {
    public static final String TAG_NAME = "Calendar";

    /**
     * Default bounds as long values; minDate and maxDate keep them until a setter stores another
     * value.
     */
    public static final long DEFAULTMINDATE = 31536000000L;
    public static final long DEFAULTMAXDATE = 2713824000000L;

    private long minDate = DEFAULTMINDATE;
    private long maxDate = DEFAULTMAXDATE;
    private boolean isAllowMultiSelection = false;

    public MetaCalendar() {
    }

    public long getMaxDate() {
        return maxDate;
    }

    /**
     * Stored as given; keeping the range in order is up to the caller.
     */
    public void setMaxDate(long maxDate) {
        this.maxDate = maxDate;
    }

    public long getMinDate() {
        return minDate;
    }

    public void setMinDate(long minDate) {
        this.minDate = minDate;
    }


    public boolean isAllowMultiSelection() {
        return isAllowMultiSelection;
    }

    public void setAllowMultiSelection(boolean allowMultiSelection) {
        isAllowMultiSelection = allowMultiSelection;
    }

    @Override
    public int getControlType() {
        return ControlType.CALENDAR;
    }

    @Override
    public AbstractMetaObject getProperties() {
        return null;
    }

    @Override
    public String getTagName() {
        return TAG_NAME;
    }

    @Override
    public MetaCalendar newInstance() {
        return new MetaCalendar();
    }

    @Override
    public MetaCalendar clone() {
        // The cast relies on MetaComponent's clone returning a MetaCalendar; the three calendar
        // fields are then copied explicitly.
        MetaCalendar clone = (MetaCalendar) super.clone();
        clone.setMaxDate(this.maxDate);
        clone.setMinDate(this.minDate);
        clone.setAllowMultiSelection(this.isAllowMultiSelection);
        return clone;
    }
}
