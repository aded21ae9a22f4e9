/*
 * A vertical month-by-month calendar view with a weekday header row on top, a scrolling list of
 * months in the middle, and a today button at the bottom. A position in the month list maps to a
 * month by counting months from minDate, and the today button, scrollCurrentDate and
 * onBindViewHolder all use that mapping. Taps on a day reach the inner adapter, which updates a
 * shared SelectedDays object, reports it to the range listener, and rebinds the months so they
 * redraw the selection. Callers can set the date range, the selection and multi-selection mode.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.form.impl.viewgroup.LinearLayoutImpl;

import java.io.Serializable;

public class CalendarImpl extends LinearLayoutImpl implements ICalendarImpl {

    /**
     * Height of the view containing the week title and days of the week
     **/
    private static final int WEEK_VIEW_HEIGHT = 25;

    /**
     * Each item is one month; position 0 is minDate's month.
     */
    private RecyclerView monthRecyclerView;

    protected SimpleMonthAdapter mAdapter;

    private RecyclerView.OnScrollListener onScrollListener;

    /**
     * onScrolled copies this into mPreviousScrollState; nothing shown assigns it another value.
     */
    protected int mCurrentScrollState = 0;
    protected long mPreviousScrollPosition;
    protected int mPreviousScrollState = 0;
    /**
     * Context of this Calendar.
     */
    protected Context mContext;

    /**
     * The date scrollCurrentDate scrolls to; null means there is nothing to scroll to.
     */
    @Nullable
    private CalendarDay currentSelect;

    private boolean allowMultiSelection = false;

    public static final int disableColor = Color.parseColor("#999999");

    private static final long minMillTime = 31536000000L; // 1971-1-1 0:0:0
    private static final long maxMillTime = 2713824000000L; // 2055-12-31 0:0:0

    /**
     * minDate and maxDate bound the month list; getItemCount and every position calculation read
     * them, so the adapter must be notified whenever they change.
     */
    private CalendarDay minDate;
    private CalendarDay maxDate;

    private WeekView weekView;
    private Button todayButton;

    private OnCalendarRangeSelectListener listener;

    public CalendarImpl(@NonNull Context context) {
        this(context, null);
    }

    /**
     * This constructor builds the child views. The one-argument constructor delegates here
     * with no attributes.
     */
    public CalendarImpl(@NonNull Context context, @Nullable AttributeSet attrs) {
        // In the layout editor preview the constructor stops before building any children, so
        // every view field stays null there.
        super(context, attrs);
        if (this.isInEditMode()) {
            return;
        }

        // The same TypedArray is handed to WeekView, to the adapter and to every MonthView the
        // adapter creates later, so it must stay usable for the life of this view.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelRecyclerView);

        this.monthRecyclerView = new RecyclerView(getContext());
        LinearLayoutCompat.LayoutParams params = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, 0);
        // Weight 1 with zero height lets the month list take whatever height is left by the header
        // and the button row.
        params.weight = 1;
        this.monthRecyclerView.setLayoutParams(params);

        this.weekView = new WeekView(this.getContext(), typedArray);
        this.weekView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, MetricsUtil.dip2px(WEEK_VIEW_HEIGHT)));

        init(context);

        this.minDate = new CalendarDay(minMillTime);

        this.maxDate = new CalendarDay(maxMillTime);

        // Building the adapter selects today through its init, and no listener is registered yet,
        // so no callback fires.
        SimpleMonthAdapter adapter = new SimpleMonthAdapter(context, typedArray);
        this.monthRecyclerView.setAdapter(adapter);
        this.mAdapter = adapter;


        this.currentSelect = new CalendarDay(System.currentTimeMillis());

        this.setOrientation(VERTICAL);
        this.addView(this.weekView);
        this.addView(this.monthRecyclerView);

        LinearLayoutCompat linearLayout2 = (LinearLayoutCompat) View.inflate(this.getContext(), R.layout.component_calendar_button, null);

        this.todayButton = linearLayout2.findViewById(R.id.calendar_button_today);
        this.todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CalendarDay date = new CalendarDay(System.currentTimeMillis());
                // Example: minDate in year 2020, month 10, and today in year 2022, month 1 gives
                // (2022-2020)*12 + 1 - 10 = 15, the position whose month onBindViewHolder derives
                // as year 2022, month 1.
                int position = ((date.getYear()) - CalendarImpl.this.minDate.getYear()) * 12 + date.getMonth()
                        - CalendarImpl.this.minDate.getMonth();

                CalendarImpl.this.monthRecyclerView.scrollToPosition(position);
            }
        });
        this.addView(linearLayout2);
    }


    /**
     * init must run after monthRecyclerView exists, because it installs the layout manager and the
     * scroll listener on it.
     */
    public void init(Context context) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        this.monthRecyclerView.setLayoutManager(linearLayoutManager);
        this.mContext = context;
        this.onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                MonthView child = (MonthView) recyclerView.getChildAt(0);

                // No child is laid out yet, so nothing is recorded.
                if (child == null) return;

                mPreviousScrollPosition = dy;
                mPreviousScrollState = mCurrentScrollState;


            }
        };

        setUpListView();
    }

    protected void setUpListView() {
        setVerticalScrollBarEnabled(false);
        this.monthRecyclerView.addOnScrollListener(this.onScrollListener);
        setFadingEdgeLength(0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.monthRecyclerView.setEnabled(enabled);
        // Rebinding copies the list's new enabled state into each visible MonthView, because
        // onBindViewHolder reads monthRecyclerView.isEnabled(); so the list must be updated before
        // this call.
        this.mAdapter.notifyDataSetChanged();
        this.weekView.setEnabled(enabled);
        this.todayButton.setEnabled(enabled);
        super.setEnabled(enabled);
    }

    @Override
    public void setRange(Long start, Long end) {
        this.minDate = new CalendarDay(start);
        this.maxDate = new CalendarDay(end);
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollCurrentDate() {

        if (currentSelect == null) {
            return;
        }

        // 越界处理
        if (!CalendarUtil.isCalendarInRange(currentSelect, minDate, maxDate)) {
            // A date on or before minDate becomes minDate; otherwise it is past the range and
            // becomes maxDate. This overwrites currentSelect itself.
            currentSelect = currentSelect.compareTo(minDate) <= 0 ? minDate : maxDate;
        }

        // month position relative to minDate
        int currentPosition = ((currentSelect.getYear() - minDate.getYear()) * 12 +
                currentSelect.getMonth() - minDate.getMonth());

        this.monthRecyclerView.scrollToPosition(currentPosition);
    }

    @Override
    public void setSelectedRange(@Nullable Long start, @Nullable Long end) {
        final SelectedDays selectedDays = new SelectedDays();
        CalendarDay startCalendar = null;
        if (start != null) {
            startCalendar = new CalendarDay(start);
            // 越界处理
            if (!CalendarUtil.isCalendarInRange(startCalendar, minDate, maxDate)) {
                startCalendar = startCalendar.compareTo(minDate) <= 0 ? minDate : maxDate;
            }

            selectedDays.setFirst(startCalendar);

            if (end != null && this.allowMultiSelection) {
                CalendarDay endCalendar = new CalendarDay(end);

                // 越界处理
                if (!CalendarUtil.isCalendarInRange(endCalendar, minDate, maxDate)) {
                    endCalendar = endCalendar.compareTo(maxDate) >= 0 ? maxDate : minDate;
                }

                selectedDays.setLast(endCalendar);
            }
        }
        this.mAdapter.setSelectedDays(selectedDays);
        this.mAdapter.notifyDataSetChanged();

        this.currentSelect = startCalendar;
        // auto scroll list.
        this.scrollCurrentDate();
    }

    @Override
    public void setOnCalendarRangeSelectListener(OnCalendarRangeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Maps list positions to months and keeps the selection. Each MonthView calls back into this
     * adapter through OnDayClickListener.
     */
    public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder> implements MonthView.OnDayClickListener {
        private final TypedArray typedArray;
        static final int MONTHS_IN_YEAR = 12;
        private SelectedDays selectedDays;
        private final Context mContext;

        public class ViewHolder extends RecyclerView.ViewHolder {
            final MonthView simpleMonthView;

            public ViewHolder(View itemView, MonthView.OnDayClickListener onDayClickListener) {
                super(itemView);
                this.simpleMonthView = (MonthView) itemView;
                AbsListView.LayoutParams params = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                this.simpleMonthView.setLayoutParams(params);
                this.simpleMonthView.setClickable(true);
                this.simpleMonthView.setOnDayClickListener(onDayClickListener);
            }
        }


        SimpleMonthAdapter(Context context, TypedArray typedArray) {
            this.typedArray = typedArray;
            this.selectedDays = new SelectedDays();
            this.mContext = context;
            this.init();
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            MonthView simpleMonthView = new MonthView(this.mContext, this.typedArray);
            return new ViewHolder(simpleMonthView, this);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

            MonthView v = viewHolder.simpleMonthView;

            Bundle drawingParams = new Bundle();

            // Example: minDate month 10 of year 2020 and position 15 give month (10 + 3) % 12 = 1
            // and year 15/12 + 2020 + 13/12 = 2022.
            int month = (minDate.getMonth() + position % 12) % 12;
            int year = position / 12 + minDate.getYear() + (minDate.getMonth() + position % 12) / 12;


            v.reuse();

            drawingParams.putSerializable("selected_begin_mill", this.selectedDays.getFirst());
            drawingParams.putSerializable("selected_last_mill", this.selectedDays.getLast());

            drawingParams.putInt("year", year);
            drawingParams.putInt("month", month);
            // For a non-negative day value this gives a number from 1 to 7.
            drawingParams.putInt("week_start", (minDate.getDay() % 7) + 1);

            // 设置最大最小日期
            drawingParams.putSerializable("max_date", maxDate);
            drawingParams.putSerializable("min_date", minDate);

            v.setMonthParams(drawingParams);
            v.invalidate();

            v.setEnabled(monthRecyclerView.isEnabled());
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemCount() {
            // 计算Count
            int itemCount = (maxDate.getYear() - minDate.getYear() + 1) * MONTHS_IN_YEAR;

            // 小于rangeStart需要去除的
            if (minDate.getMonth() != -1) {
                itemCount -= minDate.getMonth();
            }

            if (maxDate.getMonth() != -1) {
                itemCount -= MONTHS_IN_YEAR - maxDate.getMonth() - 1;
            }

            return itemCount;
        }

        protected void init() {
            // Runs from the constructor, when multi-selection is still false, so today becomes the
            // first selected day.
            this.onDayTapped(new CalendarDay(System.currentTimeMillis()));
        }

        @Override
        public void onDayClick(MonthView simpleMonthView, CalendarDay calendarDay) {
            if (calendarDay != null) {
                onDayTapped(calendarDay);
            }
        }

        void onDayTapped(CalendarDay calendarDay) {
            setSelectedDay(calendarDay);
        }

        /**
         * In single mode, tapping the selected day again clears it and tapping any other day
         * replaces it; both report to the listener. In multi mode, the second tap sets last and
         * reports; a tap when last is already set starts over with a new first and no last, and is
         * not reported; a tap with nothing selected sets first without reporting. The listener
         * receives this adapter's own SelectedDays object, which later taps keep changing.
         */
        void setSelectedDay(CalendarDay calendarDay) {
            if (!CalendarImpl.this.allowMultiSelection) {

                if (this.selectedDays.getFirst() != null && this.selectedDays.getFirst().equals(calendarDay)) {
                    this.selectedDays.setFirst(null);
                    if (CalendarImpl.this.listener != null) {
                        CalendarImpl.this.listener.onCalendarRangeSelect(this.selectedDays);
                    }
                } else {
                    this.selectedDays.setFirst(calendarDay);
                    if (CalendarImpl.this.listener != null) {
                        CalendarImpl.this.listener.onCalendarRangeSelect(this.selectedDays);
                    }
                }
                // do select or unSelect
            } else {
                // select
                if (this.selectedDays.getFirst() != null && this.selectedDays.getLast() == null) {
                    this.selectedDays.setLast(calendarDay);
                    if (CalendarImpl.this.listener != null) {
                        CalendarImpl.this.listener.onCalendarRangeSelect(this.selectedDays);
                    }
                } else if (this.selectedDays.getLast() != null) {
                    this.selectedDays.setFirst(calendarDay);
                    this.selectedDays.setLast(null);
                } else {
                    this.selectedDays.setFirst(calendarDay);
                }
            }

            notifyDataSetChanged();
        }

        void setSelectedDays(SelectedDays selectedDays) {
            this.selectedDays = selectedDays;
        }
    }

    /**
     * Either end may be null: no first means nothing is selected, and no last means only a single
     * day or the start of a range is selected.
     */
    public static class SelectedDays implements Serializable {
        @Nullable
        private CalendarDay first;
        @Nullable
        private CalendarDay last;

        @Nullable
        public CalendarDay getFirst() {
            return first;
        }

        public void setFirst(@Nullable CalendarDay first) {
            this.first = first;
        }

        @Nullable
        public CalendarDay getLast() {
            return last;
        }

        public void setLast(@Nullable CalendarDay last) {
            this.last = last;
        }
    }

    public interface OnCalendarRangeSelectListener {
        void onCalendarRangeSelect(SelectedDays selectedDays);
    }

    @Override
    public void setAllowMultiSelection(boolean allowMultiSelection) {
        this.allowMultiSelection = allowMultiSelection;
    }

    @Override
    public void RefreshView() {
        this.mAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Only a wrap-content height sets a fixed list height: six rows of 60 dp, plus the header
        // height and 15 dp. The null check covers calls made before the list exists, as in edit
        // mode.
        if (params.height == LayoutParams.WRAP_CONTENT && monthRecyclerView != null) {
            int childHeight = MetricsUtil.dip2px(60) * 6 + MetricsUtil.dip2px(WEEK_VIEW_HEIGHT + 15);
            if (monthRecyclerView.getLayoutParams() != null) {
                ViewGroup.LayoutParams childParams = monthRecyclerView.getLayoutParams();
                childParams.height = childHeight;
            } else {
                LinearLayoutCompat.LayoutParams childParams = new LinearLayoutCompat.LayoutParams(LayoutParams.MATCH_PARENT, childHeight);
                monthRecyclerView.setLayoutParams(childParams);
            }
        }
    }


    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        // This can run before the children exist; edit mode returns from the constructor before
        // building them.
        if (weekView == null) {
            return;
        }
        TestIDUtils.setTestViewID(this, weekView, "WeekDay");
        TestIDUtils.setTestViewID(this, monthRecyclerView, "List");
        TestIDUtils.setTestViewID(this, todayButton, "Today");
    }
}
