/*
 * Keeps a calendar control's string value in step with a selected date range on its view. The
 * value is a comma-separated list of millisecond timestamps, and setImplValue reduces it to its
 * smallest and largest entries for the view. When the user picks a range, the listener registered
 * during binding turns the first and last days back into such a string and posts it through a
 * chain task entry.
 */
package com.vellelia.yeslibrary.ui.form.internal.component;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.vellelia.yeslibrary.common.def.ControlType;
import com.vellelia.yeslibrary.meta.form.component.control.MetaCalendar;
import com.vellelia.yeslibrary.ui.base.IForm;
import com.vellelia.yeslibrary.ui.base.IListComponent;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;
import com.vellelia.yeslibrary.ui.form.impl.calendar.CalendarDay;
import com.vellelia.yeslibrary.ui.form.impl.calendar.CalendarImpl;
import com.vellelia.yeslibrary.ui.form.impl.calendar.ICalendarImpl;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.IUnitData;
import com.vellelia.yeslibrary.ui.form.internal.unitdata.UnitDataString;

import java.util.Collections;
import java.util.HashSet;

public class Calendar extends BaseComponent<MetaCalendar, ICalendarImpl, String> implements CalendarImpl.OnCalendarRangeSelectListener{

	public Calendar(MetaCalendar meta, IForm form, @Nullable IListComponent parent) {
		super(meta, form, parent);
	}

	@Override
	protected void setImplValue(@NonNull ICalendarImpl impl, String value) {
		super.setImplValue(impl, value);
		// An empty or null value clears the selection; otherwise the earliest and latest
		// timestamps become the two ends of the range.
		if(!TextUtils.isEmpty(value)){
			Long[] date = toDateTime(value);
			impl.setSelectedRange(date[0],date[1]);
		}else{
			impl.setSelectedRange(null,null);
		}
	}

	@Override
	protected void onBindImpl(@NonNull  ICalendarImpl v) {
		super.onBindImpl(v);
		// The listener is removed again in onUnBindImpl, so a detached view no longer writes into
		// this component.
		v.setOnCalendarRangeSelectListener(this);
	}

	@Override
	protected void onUnBindImpl(@NonNull ICalendarImpl v) {
		super.onUnBindImpl(v);
		v.setOnCalendarRangeSelectListener(null);
	}

	@Override
	protected IUnitData<String> createUnitData() {
		return new UnitDataString();
	}

	@Override
	public int getComponentType() {
		return ControlType.CALENDAR;
	}

	private Long[] toDateTime(String value) {
		// Duplicates collapse in the set, and order does not matter because only the extremes are
		// kept; a non-numeric entry makes parseLong throw NumberFormatException. Example:
		// "300,100,200,100" gives {100, 300}.
		HashSet<String> oldSet = new HashSet();
		Collections.addAll(oldSet, value.split(","));

		Long min = null, max = null;

		for (String item : oldSet) {
			Long ele = Long.parseLong(item);

			if (min == null || min >= ele) {
				min = ele;
			}

			if (max == null || max <= ele) {
				max = ele;
			}
		}
		return new Long[]{min, max};
	}

	private String toValue(Long[] dateTime) {
		StringBuilder value = new StringBuilder();

		for(Long date : dateTime){
			// A comma is added only after something has been written, so {null, 200} gives "200"
			// while {100, null} gives "100,". Reading "100," back, split drops the trailing empty
			// field, which yields a range of 100 to 100.
			if (!TextUtils.isEmpty(value.toString())) {
				value.append(",");
			}

			if(date != null){
				value.append(date.toString());
			}
		}
		return value.toString();
	}


	@Override
	public void onCalendarRangeSelect(CalendarImpl.SelectedDays calendar) {
		ICalendarImpl impl = getImpl();
		// Casting a null impl yields null, so a selection that arrives while nothing is bound is
		// ignored.
		View view = (View) impl;
		if(view != null){
			CalendarDay selectedEnd = calendar.getLast();
			CalendarDay selectedStart = calendar.getFirst();

			Long[] longs = new Long[]{null, null};

			if(selectedStart != null){
				longs[0] = selectedStart.getTimeInMillis();
			}
			if(selectedEnd != null){
				longs[1] = selectedEnd.getTimeInMillis();
			}

			String value = toValue(longs);
			ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(view);
			entry.setValue(this,dataConvert(value),true);
			entry.post();
		}
	}

	@Override
	protected void onRefreshImpl(@NonNull ICalendarImpl v){
        super.onRefreshImpl(v);
        v.RefreshView();
    }

}
