/*
 * Vertical step bar: it inflates its own layout before the base init, then fills the text and date
 * containers each time the indicator reports circle centers. Each step gets a column of bold title
 * and message placed by y coordinate, plus a separate date view at the same height. Text color
 * depends on whether the step index is at or below the completed index stored by StepView.
 */
package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;

import java.util.List;

/**
 * 纵向时间线容器，默认包含标签、标题、事件。
 *
 * @see IStepsViewIndicator 时间指示标，拓展点
 */
public class VerticalStepView extends StepView {
    public VerticalStepView(Context context) {
        super(context);
    }

    public VerticalStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 实际初始化。
     */
    @Override
    protected void init() {
        // Inflation has to come before super.init, because StepView.init looks up the indicator
        // and containers inside rootView.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.widget_vertical_stepsview, this);
        super.init();
        // Runs after super.init, so the background is set once the layout is attached.
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 绘制结束动作（标题、描述、时间）。
     */
    @Override
    public void onDrawIndicator() {
        if (mTextContainer != null) {
            // Both containers are cleared on every callback, even when no positions follow, so old
            // text never stays next to a rebuilt indicator.
            mTextContainer.removeAllViews();
            mDateTimeContainer.removeAllViews();
            // In this layout the positions are circle centers along the vertical axis, used below
            // as y values.
            List<Float> complectedXPosition = mStepsViewIndicator.getCircleCenterPointPositionList();
            if (complectedXPosition != null && complectedXPosition.size() > 0) {
                LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // One params object gives every title a bottom margin of 20 pixels, separating it
                // from its message.
                params1.setMargins(0, 0, 0, 20);

                LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // titles, messages and dateTimes are read here without a null check, so all three
                // must be set, each with at least as many entries as positions, before the
                // indicator draws.
                for (int i = 0; i < complectedXPosition.size(); i++) {
                    // 1.绘制文字
                    // 文字控件容器
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    // 1.title
                    if (titles.size() > 0 && !TextUtils.isEmpty(titles.get(i))) {
                        TextView titleView = new TextView(getContext());
                        titleView.setText(titles.get(i));
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
                        titleView.setTypeface(null, Typeface.BOLD);
                        titleView.setLayoutParams(params1);
                        // With a stored index of 1, steps 0 and 1 take the completed color and
                        // later steps the uncompleted one.
                        if (i <= mCompletingPosition) {
                            titleView.setTextColor(mComplectedTextColor);
                        } else {
                            titleView.setTextColor(mUnComplectedTextColor);
                        }
                        ll.addView(titleView);
                        TestIDUtils.setTestViewID(this, titleView, i, "Title");
                    }
                    // 2.message
                    if (messages.size() > 0 && !TextUtils.isEmpty(messages.get(i))) {
                        TextView messageView = new TextView(getContext());
                        messageView.setText(messages.get(i));
                        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageTextSize);
                        ll.addView(messageView);
                        messageView.setLayoutParams(params2);
                        if (i <= mCompletingPosition) {
                            messageView.setTextColor(mComplectedTextColor);
                        } else {
                            messageView.setTextColor(mUnComplectedTextColor);
                        }
                        TestIDUtils.setTestViewID(this, messageView, i, "Message");
                    }
                    // 3.绘制 dataTime
                    if (dateTimes.size() > 0 && !TextUtils.isEmpty(dateTimes.get(i))) {
                        TextView dateTimeView = new TextView(getContext());
                        dateTimeView.setText(dateTimes.get(i));
                        dateTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDateTimeTextSize);
                        if (i <= mCompletingPosition) {
                            dateTimeView.setTextColor(mComplectedTextColor);
                        } else {
                            dateTimeView.setTextColor(mUnComplectedTextColor);
                        }
                        // Aligns the date's top with the circle's top: center 200 and radius 12
                        // give y = 188.
                        dateTimeView.setY(complectedXPosition.get(i) - mStepsViewIndicator.getCircleRadius());
                        mDateTimeContainer.addView(dateTimeView);
                        TestIDUtils.setTestViewID(this, dateTimeView, i, "DateTime");
                    }
                    // The text column uses the same offset as the date, so both start at the top
                    // edge of their circle.
                    ll.setY(complectedXPosition.get(i) - mStepsViewIndicator.getCircleRadius());
                    mTextContainer.addView(ll);
                }
            }
        }
    }
}
