/*
 * Builds a horizontally scrolling step bar: an IStepsViewIndicator found in the inflated layout
 * draws the circles and lines, and this view lays a text column (title and message) plus a date
 * line over each circle. Indicator settings such as step count, icons, line colors and reverse are
 * passed straight through, while the text lists, text colors and the completed index are kept
 * here. After the indicator computes its circle centers it calls onDrawIndicator, which rebuilds
 * all text views from those x positions. Border drawing is delegated to an optional BorderHelper.
 */
package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

import java.util.List;

/**
 * 横向时间线容器，默认包含标签、标题、事件。
 *
 * @see IStepsViewIndicator 时间指示标，拓展点
 */
public class HorizontalStepView extends HorizontalScrollView implements IStepsViewIndicator.OnDrawIndicatorListener,
        IStepsView {
    /**
     * 根视图。
     */
    protected View rootView;
    /**
     * 文本容器控件。
     */
    protected RelativeLayout mTextContainer;
    /**
     * 时间控件容器。
     */
    protected RelativeLayout mDateTimeContainer;
    protected LinearLayoutCompat ll_root;
    /**
     * 标题列表。
     */
    protected List<String> titles;
    /**
     * 描述列表。
     */
    protected List<String> messages;
    /**
     * 时间列表。
     */
    protected List<String> dateTimes;
    /**
     * 步骤条指示标拓展视图。
     */
    protected IStepsViewIndicator mStepsViewIndicator;
    /**
     * 未完成的文字颜色。
     */
    protected int mUnComplectedTextColor = ContextCompat.getColor(getContext(), R.color.uncompleted_text_color);
    /**
     * 已完成的文字颜色。
     */
    protected int mComplectedTextColor = ContextCompat.getColor(getContext(), android.R.color.white);
    /**
     * 当前完成节点的位置。
     */
    protected int mCompletingPosition;
    /**
     * 文字尺寸。
     */
    protected int mTitleTextSize = 15;
    /**
     * 文字尺寸。
     */
    protected int mMessageTextSize = 13;
    /**
     * 文字尺寸。
     */
    protected int mDateTimeTextSize = 13;
    /**
     * When false, onTouchEvent consumes touches so the view does not scroll; setScroll keeps the
     * indicator in step with this flag.
     */
    private boolean mScroll = true; //是否可以移动
    /**
     * Created only on the first getBorderHelper call; until then draw, onSizeChanged and
     * drawableStateChanged skip the border hooks.
     */
    @Nullable
    private BorderHelper borderHelper;

    public HorizontalStepView(Context context) {
        this(context, null);
    }

    public HorizontalStepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, and init runs after the field initializers, so the default
     * colors are already set when the layout is built.
     */
    public HorizontalStepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 实际初始化。
     */
    protected void init() {
        // Inflating with this as root attaches the layout as a child, so the findViewById calls
        // below search it; the cast on the next line requires steps_indicator to implement
        // IStepsViewIndicator.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.widget_horizontal_stepsview, this);
        mStepsViewIndicator = (IStepsViewIndicator) rootView.findViewById(R.id.steps_indicator);
        // Registering this view lets the indicator trigger onDrawIndicator, which is the only
        // place the text views are created.
        mStepsViewIndicator.setOnDrawListener(this); // 绘制监听器
        mTextContainer = (RelativeLayout) rootView.findViewById(R.id.rl_text_container);
        mDateTimeContainer = (RelativeLayout) rootView.findViewById(R.id.r_dataTime_container);
        ll_root = (LinearLayoutCompat) rootView.findViewById(R.id.ll_root);
        setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 是否可滚动。
     */
    @Override
    public IStepsView setScroll(boolean scroll) {
        this.mScroll = scroll;
        // The flag is forwarded so the indicator applies the same scroll setting as this view.
        mStepsViewIndicator.setScroll(scroll);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Scrolling enabled: normal HorizontalScrollView handling.
        if (mScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Returning true marks the event handled without calling super, so drags do not scroll
            // the view.
            return true;
        }
    }

    /**
     * 设置步骤条标题文本列表。步骤条标题名称和个数
     *
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setTitleTexts(List<String> texts) {
        // The list is kept by reference and read only in onDrawIndicator, so new text appears on
        // the next indicator draw.
        this.titles = texts;
        return this;
    }

    /**
     * 设置步骤条描述文本列表。步骤条描述名称和个数
     *
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setMessagesTexts(List<String> messages) {
        this.messages = messages;
        return this;
    }

    /**
     * 设置步骤条时间文本列表。步骤条时间名称和个数
     *
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setDateTimesTexts(List<String> dateTimes) {
        this.dateTimes = dateTimes;
        return this;
    }

    /**
     * 设置步骤数。步骤条个数
     *
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setStepNum(int stepNum) {
        // The step count is held only by the indicator, and it decides how many circle positions,
        // and so how many text columns, onDrawIndicator gets.
        mStepsViewIndicator.setStepNum(stepNum);
        return this;
    }

    /**
     * 设置步骤条完成位置。完成的第i(从1起始)个
     *
     * @param completingPosition 完成位置
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setStepsViewIndicatorCompletingPosition(int completingPosition) {
        // Turns the 1-based argument into a 0-based index: passing 3 stores 2, so steps 0, 1 and 2
        // get the completed text color; passing 0 stores -1 and no step does.
        completingPosition--;
        mCompletingPosition = completingPosition;
        // The indicator receives the same 0-based index used for text coloring.
        mStepsViewIndicator.setCompletingPosition(completingPosition);
        return this;
    }

    /**
     * 未完成状态的文本颜色。
     *
     * @param unComplectedTextColor 文本颜色
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setStepViewUnComplectedTextColor(int unComplectedTextColor) {
        this.mUnComplectedTextColor = unComplectedTextColor;
        return this;
    }

    /**
     * 完成状态的文本颜色。
     *
     * @param complectedTextColor 文本颜色
     */
    @Override
    public IStepsView setStepViewComplectedTextColor(int complectedTextColor) {
        this.mComplectedTextColor = complectedTextColor;
        return this;
    }

    /**
     * 步骤条未完成线颜色。
     *
     * @param unCompletedLineColor 颜色值
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setStepsViewIndicatorUnCompletedLineColor(int unCompletedLineColor) {
        mStepsViewIndicator.setUnCompletedLineColor(unCompletedLineColor);
        return this;
    }

    /**
     * 步骤条完成线颜色。
     *
     * @param completedLineColor 颜色值
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setStepsViewIndicatorCompletedLineColor(int completedLineColor) {
        mStepsViewIndicator.setCompletedLineColor(completedLineColor);
        return this;
    }

    /**
     * 设置步骤条未完成图标。步骤条未完成图标
     *
     * @param defaultIcon 默认图标
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setStepsViewIndicatorDefaultIcon(Drawable defaultIcon) {
        mStepsViewIndicator.setDefaultIcon(defaultIcon);
        return this;
    }

    /**
     * 设置步骤条完成图标。步骤条完成图标
     *
     * @param completeIcon 完成图标
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setStepsViewIndicatorCompleteIcon(Drawable completeIcon) {
        mStepsViewIndicator.setCompleteIcon(completeIcon);
        return this;
    }

    /**
     * 设置步骤条关注图标。步骤条关注图标
     *
     * @param attentionIcon 关注图标
     * @see HorizontalStepView
     */
    @Override
    public IStepsView setStepsViewIndicatorAttentionIcon(Drawable attentionIcon) {
        mStepsViewIndicator.setAttentionIcon(attentionIcon);
        return this;
    }

    /**
     * 反转
     *
     * @param isReverse 是否反转
     */
    @Override
    public IStepsView reverseDraw(boolean isReverse) {
        mStepsViewIndicator.reverseDraw(isReverse);
        return this;
    }

    @Override
    public void refresh() {
        // Only the indicator is refreshed here; the text is rebuilt when the indicator calls back
        // onDrawIndicator.
        mStepsViewIndicator.refresh();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mStepsViewIndicator != null) {
            // Runs before super.onMeasure so the indicator gets this view's measure specs and the
            // left plus right padding before the children are measured.
            mStepsViewIndicator.setLayoutInfo(widthMeasureSpec, heightMeasureSpec, getPaddingLeft() + getPaddingRight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 绘制结束动作（标题、描述、时间）。
     */
    @Override
    public void onDrawIndicator() {
        if (mTextContainer != null) {
            // Circle center x coordinates from the indicator; nothing is cleared or rebuilt unless
            // titles is set and this list is non-empty.
            List<Float> complectedXPosition = mStepsViewIndicator.getCircleCenterPointPositionList();
            if (titles != null && complectedXPosition != null && complectedXPosition.size() > 0) {
                // Both containers are emptied first so that repeated draws replace the text views
                // instead of stacking copies.
                mTextContainer.removeAllViews();
                mDateTimeContainer.removeAllViews();
                // Every text column is exactly one line padding wide; one params object is shared
                // by all columns.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) mStepsViewIndicator
                        .getmLinePadding(), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The loop runs over the circle positions, so any non-empty text list must have at
                // least as many entries as there are positions.
                for (int i = 0; i < complectedXPosition.size(); i++) {
                    //1.计算 title，message, dataTime
                    int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                    // 文字容器
                    LinearLayout ll = new LinearLayout(getContext());
                    ll.setOrientation(LinearLayout.VERTICAL);
                    //1.绘制 title
                    if (titles.size() > 0 && !TextUtils.isEmpty(titles.get(i))) {
                        TextView titleView = new TextView(getContext());
                        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
                        titleView.setText(titles.get(i));
                        titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        titleView.setTypeface(null, Typeface.BOLD);
                        // With mCompletingPosition 2, indices 0 to 2 take mComplectedTextColor and
                        // index 3 onward mUnComplectedTextColor; the same rule colors messages and
                        // dates.
                        if (i <= mCompletingPosition) {
                            titleView.setTextColor(mComplectedTextColor);
                        } else {
                            titleView.setTextColor(mUnComplectedTextColor);
                        }
                        ll.addView(titleView);
                        // Tags the view through TestIDUtils with the step index and the label
                        // "Title".
                        TestIDUtils.setTestViewID(this, titleView, i, "Title");
                    }
                    //2.绘制 message
                    if (messages != null && messages.size() > 0 && !TextUtils.isEmpty(messages.get(i))) {
                        TextView messageView = new TextView(getContext());
                        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageTextSize);
                        messageView.setText(messages.get(i));
                        messageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        if (i <= mCompletingPosition) {
                            messageView.setTextColor(mComplectedTextColor);
                        } else {
                            messageView.setTextColor(mUnComplectedTextColor);
                        }
                        ll.addView(messageView);
                        TestIDUtils.setTestViewID(this, messageView, i, "Message");
                    }
                    //3.绘制 dataTime
                    if (dateTimes != null && dateTimes.size() > 0 && !TextUtils.isEmpty(dateTimes.get(i))) {
                        TextView dateTimeView = new TextView(getContext());
                        dateTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDateTimeTextSize);
                        dateTimeView.setText(dateTimes.get(i));
                        // The date view has no parent yet, so it is measured with an UNSPECIFIED
                        // spec to learn its natural width before it is placed.
                        dateTimeView.measure(spec, spec);
                        if (i <= mCompletingPosition) {
                            dateTimeView.setTextColor(mComplectedTextColor);
                        } else {
                            dateTimeView.setTextColor(mUnComplectedTextColor);
                        }
                        int measuredWidth = dateTimeView.getMeasuredWidth();
                        // Centers the date under the circle: center 150 and measured width 60 give
                        // x = 150 - 30 = 120; the halving is integer division.
                        dateTimeView.setX(complectedXPosition.get(i) - measuredWidth / 2);
                        mDateTimeContainer.addView(dateTimeView);
                        TestIDUtils.setTestViewID(this, dateTimeView, i, "DateTime");
                    }

                    // 测量布局
                    ll.measure(spec, spec);
                    // 在以圆为中心点的正上面
                    ll.setLayoutParams(params);
                    ll.setGravity(Gravity.CENTER_HORIZONTAL);
                    // Shifts the column left by half its width so it is centered over the circle:
                    // center 150 and line padding 100 give x = 100, spanning 100 to 200.
                    ll.setX(complectedXPosition.get(i) - mStepsViewIndicator.getmLinePadding() / 2);
                    mTextContainer.addView(ll);
                }
            }
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        if (mStepsViewIndicator != null) {
            // After the description is set, the indicator view is tagged through TestIDUtils with
            // the label "Icon".
            TestIDUtils.setTestViewID(this, (View) mStepsViewIndicator, "Icon");
        }
    }

    @Override
    public void draw(Canvas canvas) {
        if (borderHelper != null) {
            // The helper paints before the normal drawing, so that layer sits under the content.
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        if (borderHelper != null) {
            // Painted after super.draw, so this layer sits on top of the content.
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            // Passes the new size on so the helper's border geometry matches the view.
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            // Passes state changes such as pressed or focused on to the helper.
            borderHelper.drawableStateChanged();
        }
    }

    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        // Created lazily and then reused; once it exists, the draw, size and state hooks above
        // start calling it.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
