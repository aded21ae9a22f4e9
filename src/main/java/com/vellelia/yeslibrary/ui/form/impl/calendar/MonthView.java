/*
 * Draws one month of the calendar: a centred year-month title, then the day numbers in a
 * seven-column grid whose first column is weekStart, and reports taps on days inside min/max to an
 * OnDayClickListener. setMonthParams loads the month, week start, selection and bounds from a
 * Bundle and requests layout. onMeasure sizes the height from the row count, and onDraw and
 * getDayFromLocation use the same firstColumn and row arithmetic, so what is drawn and what is hit
 * agree. The selection is either one day (selectedLast null) or the inclusive span between two
 * days given in either order.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.util.Calendar;
import java.util.Locale;

/**
 * One month of the calendar: a title line and a grid of day numbers. Days outside min/max are
 * drawn grey and cannot be tapped; the selected day, or the days of the selected range, are drawn
 * on a coloured circle.
 */
public class MonthView extends View {

    public interface OnDayClickListener {
        void onDayClick(MonthView simpleMonthView, CalendarDay calendarDay);
    }

    private static final int TITLE_HEIGHT_DP = 40;
    private static final int ROW_HEIGHT_DP = 44;

    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int textColor;
    private final int selectedColor;
    private final int todayColor;
    private final int disabledTextColor;

    /**
     * Pixel sizes are worked out once, when the view is built; rows() times rowHeight plus
     * titleHeight gives the measured height.
     */
    private final int titleHeight = MetricsUtil.dip2px(TITLE_HEIGHT_DP);
    private final int rowHeight = MetricsUtil.dip2px(ROW_HEIGHT_DP);

    private int year;
    private int month;
    private int weekStart = Calendar.SUNDAY;
    /**
     * With only selectedBegin set, one day is selected; with both set, every day between them is,
     * whichever of the two is earlier.
     */
    private CalendarDay selectedBegin;
    private CalendarDay selectedLast;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    /**
     * Fixed when the view is created, and used only to give that day todayColor.
     */
    private final CalendarDay today = new CalendarDay(System.currentTimeMillis());

    private OnDayClickListener onDayClickListener;

    /**
     * Colours and text size come from the WheelRecyclerView attributes, and each one falls back to
     * the literal default when the attribute is missing.
     */
    public MonthView(Context context, TypedArray typedArray) {
        super(context);
        textColor = typedArray.getColor(R.styleable.WheelRecyclerView_calendarTextColor, Color.parseColor("#212121"));
        selectedColor = typedArray.getColor(R.styleable.WheelRecyclerView_calendarSelectedColor, Color.parseColor("#1E6FD9"));
        todayColor = typedArray.getColor(R.styleable.WheelRecyclerView_calendarTodayColor, Color.parseColor("#FF8A00"));
        disabledTextColor = typedArray.getColor(R.styleable.WheelRecyclerView_calendarDisabledTextColor, Color.parseColor("#BDBDBD"));
        float textSize = typedArray.getDimension(R.styleable.WheelRecyclerView_calendarTextSize, MetricsUtil.dip2px(15));
        dayPaint.setTextSize(textSize);
        dayPaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(textSize * 1.1f);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setFakeBoldText(true);
        titlePaint.setColor(textColor);
        selectedPaint.setColor(selectedColor);
    }

    public void setOnDayClickListener(OnDayClickListener onDayClickListener) {
        this.onDayClickListener = onDayClickListener;
    }

    /**
     * Forgets the selection before the view is bound to another month.
     */
    public void reuse() {
        selectedBegin = null;
        selectedLast = null;
        // Layout is requested because a new month can need a different number of rows.
        requestLayout();
    }

    public void setMonthParams(Bundle params) {
        year = params.getInt("year");
        month = params.getInt("month");
        // The serializable entries below are null when missing, which means no selection or no
        // limit on that side.
        weekStart = params.getInt("week_start", Calendar.SUNDAY);
        selectedBegin = (CalendarDay) params.getSerializable("selected_begin_mill");
        selectedLast = (CalendarDay) params.getSerializable("selected_last_mill");
        minDate = (CalendarDay) params.getSerializable("min_date");
        maxDate = (CalendarDay) params.getSerializable("max_date");
        requestLayout();
    }

    private int daysInMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The date is set to day 1 after clear(), so getActualMaximum gives the length of this
        // month, including February in leap years.
        calendar.set(year, month, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Column (0-6) of the first day of the month. */
    private int firstColumn() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        // Example: with weekStart Calendar.MONDAY (2) and a month starting on a Sunday (1), (1 - 2
        // + 7) % 7 = 6, so day 1 falls in the last column.
        return (calendar.get(Calendar.DAY_OF_WEEK) - weekStart + 7) % 7;
    }

    private int rows() {
        // Rounds up to whole weeks: a 31-day month starting in column 6 gives (6 + 31 + 6) / 7 = 6
        // rows.
        return (firstColumn() + daysInMonth() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is taken from the parent's spec as given; only the height is computed here.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), titleHeight + rows() * rowHeight);
    }

    private boolean isSelected(CalendarDay day) {
        if (selectedBegin == null) {
            return false;
        }
        if (selectedLast == null) {
            return day.equals(selectedBegin);
        }
        CalendarDay from = selectedBegin.compareTo(selectedLast) <= 0 ? selectedBegin : selectedLast;
        CalendarDay to = from == selectedBegin ? selectedLast : selectedBegin;
        return day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        float cellWidth = width / 7f;
        canvas.drawText(String.format(Locale.getDefault(), "%04d-%02d", year, month + 1), width / 2f,
                titleHeight / 2f - (titlePaint.ascent() + titlePaint.descent()) / 2, titlePaint);
        int column = firstColumn();
        int row = 0;
        int count = daysInMonth();
        // Sized from the smaller side of the cell, so circles in neighbouring cells do not touch.
        float radius = Math.min(cellWidth, rowHeight) * 0.42f;
        for (int d = 1; d <= count; d++) {
            CalendarDay day = new CalendarDay(year, month, d);
            float cx = column * cellWidth + cellWidth / 2;
            float cy = titleHeight + row * rowHeight + rowHeight / 2f;
            boolean inRange = CalendarUtil.isCalendarInRange(day, minDate, maxDate);
            // Colours are chosen in this order: selected and in range (white on a circle), then
            // out of range or view disabled (grey), then today, then normal. A selected day
            // outside min/max is therefore drawn grey.
            if (inRange && isSelected(day)) {
                canvas.drawCircle(cx, cy, radius, selectedPaint);
                dayPaint.setColor(Color.WHITE);
            } else if (!inRange || !isEnabled()) {
                dayPaint.setColor(disabledTextColor);
            } else if (day.equals(today)) {
                dayPaint.setColor(todayColor);
            } else {
                dayPaint.setColor(textColor);
            }
            // Subtracting half of ascent plus descent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(d), cx, cy - (dayPaint.ascent() + dayPaint.descent()) / 2, dayPaint);
            if (++column == 7) {
                column = 0;
                row++;
            }
        }
    }

    /**
     * The day under (x, y), or null outside the days of the month or outside min/max.
     */
    CalendarDay getDayFromLocation(float x, float y) {
        // getWidth() being 0 would make the column division below meaningless, so taps are ignored
        // before layout.
        if (y < titleHeight || getWidth() == 0) {
            return null;
        }
        int column = (int) (x * 7 / getWidth());
        int row = (int) ((y - titleHeight) / rowHeight);
        // Example: with firstColumn 6, row 1 and column 0 give 7 + 0 - 6 + 1 = day 2, the cell
        // right after day 1; the blank cells before day 1 give d below 1 and return null.
        int d = row * 7 + column - firstColumn() + 1;
        if (column < 0 || column > 6 || d < 1 || d > daysInMonth()) {
            return null;
        }
        CalendarDay day = new CalendarDay(year, month, d);
        return CalendarUtil.isCalendarInRange(day, minDate, maxDate) ? day : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // Returning false here means a disabled month takes no taps at all.
            return false;
        }
        // Only the lift picks a day, so a gesture that ends outside the days, or outside min/max,
        // selects nothing.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            CalendarDay day = getDayFromLocation(event.getX(), event.getY());
            if (day != null && onDayClickListener != null) {
                onDayClickListener.onDayClick(this, day);
            }
        }
        return true;
    }
}
