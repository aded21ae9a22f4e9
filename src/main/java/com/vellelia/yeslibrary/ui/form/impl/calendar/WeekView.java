/*
 * Draws the weekday header for the calendar: seven short weekday names from the default locale,
 * one per seventh of the width, always starting with Sunday. The text colour follows the enabled
 * state, which is why setEnabled forces a redraw.
 */
package com.vellelia.yeslibrary.ui.form.impl.calendar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.MetricsUtil;

import java.text.DateFormatSymbols;

/**
 * The week header above the months: the seven short weekday names, Sunday first.
 */
public class WeekView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int textColor;
    private final int disabledTextColor;
    private final String[] weekdays;

    public WeekView(Context context, TypedArray typedArray) {
        super(context);
        textColor = typedArray.getColor(R.styleable.WheelRecyclerView_calendarWeekTextColor, Color.parseColor("#757575"));
        // Shares the disabled colour attribute with MonthView, so a disabled header matches the
        // disabled day numbers.
        disabledTextColor = typedArray.getColor(R.styleable.WheelRecyclerView_calendarDisabledTextColor, Color.parseColor("#BDBDBD"));
        // The header text is 0.9 times the calendar text size, the same base size that MonthView
        // uses for its days.
        paint.setTextSize(typedArray.getDimension(R.styleable.WheelRecyclerView_calendarTextSize, MetricsUtil.dip2px(15)) * 0.9f);
        paint.setTextAlign(Paint.Align.CENTER);
        String[] shortWeekdays = new DateFormatSymbols().getShortWeekdays();
        weekdays = new String[7];
        // getShortWeekdays is indexed by Calendar.SUNDAY (1) .. Calendar.SATURDAY (7).
        System.arraycopy(shortWeekdays, 1, weekdays, 0, 7);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        // The baseline is chosen so that the middle of the glyphs sits on half of the view's
        // height.
        float y = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
        paint.setColor(isEnabled() ? textColor : disabledTextColor);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(weekdays[i], i * cellWidth + cellWidth / 2, y, paint);
        }
    }
}
