/*
 * Builds the date popup's content. onCreateView finds the BaseDatePicker named in the fragment
 * arguments and seeds the working Calendar temDate from its date, or from now. It then builds a
 * scrolling view with spinner DatePicker and TimePicker widgets whose change callbacks write into
 * temDate. A choice is committed through a ChainTaskQueueEntry, either by in-view Clear/OK buttons
 * that dismiss the DialogFragment or by action-bar items that finish the host activity; Clear
 * posts null and OK posts temDate. onCreateView has to run before the menu is built, because the
 * menu handlers use component, temDate and testID set there.
 */
package com.vellelia.yeslibrary.ui.form.internal.component.text.date;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.def.SelectEditType;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.common.util.ViewAttrsUtils;
import com.vellelia.yeslibrary.meta.form.component.control.MetaDatePicker;
import com.vellelia.yeslibrary.ui.app.pop.IPopFragmentProxy;
import com.vellelia.yeslibrary.ui.app.pop.PopFragmentProxyHelper;
import com.vellelia.yeslibrary.ui.chain.ChainTaskQueueEntry;

import java.util.Calendar;
import java.util.Date;

public class DatePickerFragmentProxy implements IPopFragmentProxy, android.widget.DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    /**
     * Replaced by the metadata's edit type in onCreateView; getSelectView reads it to decide
     * whether to add the in-view buttons.
     */
    private int editType = SelectEditType.POP;
    private static final int MENU_ITEM_ID_OK = 0;
    private static final int MENU_ITEM_ID_CLEAR = 1;
    /**
     * Read from the "foreColor" bundle entry; when it is null, the menu text keeps the layout's
     * own color.
     */
    private Integer textColor;

    /**
     * Working selection that both picker callbacks change in place. Seconds and milliseconds are
     * zeroed once in onCreateView, so committed values have minute precision.
     */
    private Calendar temDate;
    private BaseDatePicker<? extends MetaDatePicker, ?> component;
    /**
     * Empty until getSelectView computes it from the root view; the menu's test IDs are built from
     * it.
     */
    private String testID = "";

    @Override
    public void onCreate(Fragment fgm, Bundle savedInstanceState) {

    }

    @Override
    public void onCancel(Fragment fgm, DialogInterface dialog) {

    }

    @Override
    public View onCreateView(final Fragment fgm, LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = fgm.getArguments();

        // The bundle is the one built by BaseDatePicker.showSelect, so the component found is cast
        // to BaseDatePicker.
        component = (BaseDatePicker<?, ?>) PopFragmentProxyHelper.findComponent(inflater.getContext(), bundle);

        Date date = component.getDate();
        boolean onlyDate = component.getMetaComp().isOnlyDate();

        temDate = Calendar.getInstance();
        // A component with no value starts the selection at the current time.
        temDate.setTime(date == null ? new Date() : date);
        // The TimePicker edits only hours and minutes, so leftover seconds are removed:
        // 10:15:42.300 becomes 10:15:00.000.
        temDate.set(Calendar.SECOND, 0);
        temDate.set(Calendar.MILLISECOND, 0);

        editType = component.getMetaComp().getEditType();
        // getSerializable gives null when the key is absent, which leaves textColor null.
        textColor = (Integer) bundle.getSerializable("foreColor");

        // The component's own date, possibly null, is passed rather than temDate; getSelectView
        // substitutes now for null in the same way.
        return getSelectView(fgm, inflater.getContext(), date, onlyDate, DatePickerFragmentProxy.this, DatePickerFragmentProxy.this);
    }

    @Override
    public void onViewCreated(Fragment fgm, View view, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityCreated(Fragment fgm, Bundle savedInstanceState) {

    }

    @Override
    public void onCreateOptionsMenu(Fragment fgm, Menu menu, MenuInflater inflater) {
        // Clearing first leaves only the OK and Clear items in this menu.
        menu.clear();

        Context context = fgm.getContext();

        // A custom TextView is used as the action view so the fore color can be applied. Its own
        // click listener handles the tap, which is why onOptionsItemSelected handles only home.
        TextView okTv = (TextView) LayoutInflater.from(context).inflate(R.layout.menu_item_textview, null);
        okTv.setText(R.string.date_picker_ok);
        if (textColor != null) {
            okTv.setTextColor(textColor);
        }
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity act = ViewAttrsUtils.getActivityFromView(v);
                ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                // OK posts temDate through the chain task queue and then finishes the host
                // activity. This menu path serves the side-slip mode (editType SIDESLIP), which has
                // no in-view buttons.
                entry.setValue(component, temDate.getTime(), true);
                entry.post();
                act.finish();
            }
        });

        MenuItem ok = menu.add(Menu.NONE, MENU_ITEM_ID_OK, Menu.NONE, R.string.date_picker_ok);
        ok.setActionView(okTv);

        TextView clearTv = (TextView) LayoutInflater.from(context).inflate(R.layout.menu_item_textview, null);
        clearTv.setText(R.string.date_picker_clear);
        if (textColor != null) {
            clearTv.setTextColor(textColor);
        }
        clearTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear commits null, which empties the component's value, then closes the host
                // activity.
                Activity act = ViewAttrsUtils.getActivityFromView(v);
                ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                entry.setValue(component, null, true);
                entry.post();
                act.finish();
            }
        });

        // Order 1 after the default order of the OK item places Clear after OK.
        MenuItem clear = menu.add(Menu.NONE, MENU_ITEM_ID_CLEAR, 1, R.string.date_picker_clear);
        clear.setActionView(clearTv);

        ok.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        clear.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        TestIDUtils.setTestViewID(okTv, testID, "OK");
        TestIDUtils.setTestViewID(clearTv, testID, "Clear");
    }

    @Override
    public boolean onOptionsItemSelected(Fragment fgm, MenuItem item) {
        FragmentActivity act = fgm.getActivity();
        // Home/up cancels: the activity ends with RESULT_CANCELED and no value is posted.
        if (item.getItemId() == android.R.id.home) {
            act.setResult(Activity.RESULT_CANCELED);
            act.finish();
            return true;
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onDismiss(Fragment fgm, DialogInterface dialog) {

    }

    @Override
    public void onStart(Fragment fgm) {

    }

    @Override
    public void onResume(Fragment fgm) {

    }

    @Override
    public void onPause(Fragment fgm) {

    }

    @Override
    public void onStop(Fragment fgm) {

    }

    @Override
    public void onDestroy(Fragment fgm) {

    }

    @Override
    public void onDateChanged(android.widget.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Calendar.set(year, month, day) leaves hour and minute alone; monthOfYear is 0-based,
        // like Calendar.MONTH.
        temDate.set(year, monthOfYear, dayOfMonth);
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // Seconds stay at the zero set in onCreateView, so only hour and minute change.
        temDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
        temDate.set(Calendar.MINUTE, minute);
    }


    private View getSelectView(final Fragment fgm, Context context, Date date, boolean onlyDate, android.widget.DatePicker.OnDateChangedListener dateListener, TimePicker.OnTimeChangedListener timeListener) {
        // A separate Calendar supplies the initial widget values without touching temDate.
        Calendar temInitDate = Calendar.getInstance();
        temInitDate.setTime(date == null ? new Date() : date);
        int year = temInitDate.get(Calendar.YEAR);
        int month = temInitDate.get(Calendar.MONTH);
        int day = temInitDate.get(Calendar.DAY_OF_MONTH);

        NestedScrollView view = new NestedScrollView(context);

        // The root view's test ID marks the mode as Sideslip or Dialog; testID is then read back
        // so the buttons, pickers and menu share the prefix.
        TestIDUtils.setTestViewID(view, component, editType == SelectEditType.SIDESLIP ? "Sideslip" : "Dialog");
        testID = TestIDUtils.getTestViewID(view);
        LinearLayout dialogView = new LinearLayout(context);
        view.addView(dialogView);
        dialogView.setOrientation(LinearLayout.VERTICAL);

        /**
         * 非侧滑模式下添加清空和确定按钮
         */
        if (editType != SelectEditType.SIDESLIP) {
            LinearLayout buttonViews = new LinearLayout(context);

            dialogView.addView(buttonViews);

            // Zero width with weight 1 makes Clear and OK split the row equally; the same params
            // object serves both buttons.
            LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

            TextView clearView = (TextView) View.inflate(context, R.layout.component_button, null);
            clearView.setText(R.string.date_picker_clear);
            clearView.setLayoutParams(paras);
            clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                    // Clear posts null, then closes the popup, which in this mode is a
                    // DialogFragment.
                    entry.setValue(component, null, true);
                    entry.post();

                    ((DialogFragment) fgm).dismiss();
                }
            });

            buttonViews.addView(clearView);

            TextView okView = (TextView) View.inflate(context, R.layout.component_button, null);
            okView.setText(R.string.date_picker_ok);
            okView.setLayoutParams(paras);
            okView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChainTaskQueueEntry entry = ChainTaskQueueEntry.newInstance(v);
                    // temDate.getTime() captures the selection as it stands when OK is tapped.
                    entry.setValue(component, temDate.getTime(), true);
                    entry.post();

                    ((DialogFragment) fgm).dismiss();
                }
            });
            buttonViews.addView(okView);

            TestIDUtils.setTestViewID(view, clearView, new Object[]{"Clear"});
            TestIDUtils.setTestViewID(view, okView, new Object[]{"OK"});
        }

        // The date and time widgets come from spinner layouts and are stacked below the buttons in
        // the vertical layout.
        android.widget.DatePicker datePicker = (android.widget.DatePicker) View.inflate(context, R.layout.component_datepicker_spinner, null);
        TimePicker timePicker = (TimePicker) View.inflate(context, R.layout.component_timepicker_spinner, null);

        dialogView.addView(datePicker);
        dialogView.addView(timePicker);

        datePicker.init(year, month, day, dateListener);
        timePicker.setOnTimeChangedListener(timeListener);

        // For date-only values the time picker is hidden and set to 00:00; in the other case it
        // shows the initial hour and minute.
        if (onlyDate == true) {
            timePicker.setCurrentHour(0);
            timePicker.setCurrentMinute(0);

            timePicker.setVisibility(View.GONE);
        } else {
            timePicker.setCurrentHour(temInitDate.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(temInitDate.get(Calendar.MINUTE));

            timePicker.setVisibility(View.VISIBLE);
        }

        // Hiding the calendar view leaves only the spinners, matching the time picker below.
        datePicker.setCalendarViewShown(false);

        TestIDUtils.setTestViewID(datePicker, new Object[]{testID, "DatePicker"});
        TestIDUtils.setTestViewID(timePicker, new Object[]{testID, "TimePicker"});

        return view;
    }
}
