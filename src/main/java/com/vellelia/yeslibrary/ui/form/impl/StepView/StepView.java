/*
 * Base vertically scrolling step container built on NestedScrollView: it stores the title, message
 * and date lists, the text colors and the completed index, and passes every indicator setting on
 * to the IStepsViewIndicator found in rootView. It inflates no layout itself, and its
 * onDrawIndicator is empty, so a subclass must inflate rootView before init and must override
 * onDrawIndicator to place any text. Touch blocking, test-id tagging and BorderHelper hooks work
 * the same way as in the horizontal variant.
 */
package com.vellelia.yeslibrary.ui.form.impl.StepView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.vellelia.yeslibrary.R;
import com.vellelia.yeslibrary.common.util.TestIDUtils;
import com.vellelia.yeslibrary.ui.form.impl.BorderHelper;

import java.util.List;

public class StepView extends NestedScrollView implements IStepsViewIndicator.OnDrawIndicatorListener, IStepsView {

    /**
     * Must be assigned by a subclass before init runs, because init looks up every child view
     * inside it.
     */
    protected View rootView;
    /**
     * 文本容器控件。
     */
    protected RelativeLayout mTextContainer;
    protected RelativeLayout mDateTimeContainer;
    protected List<String> titles;
    protected List<String> messages;
    protected List<String> dateTimes;
    protected IStepsViewIndicator mStepsViewIndicator;
    protected int mUnComplectedTextColor = ContextCompat.getColor(getContext(), R.color.uncompleted_text_color);
    protected int mComplectedTextColor = ContextCompat.getColor(getContext(), android.R.color.white);
    /**
     * A 0-based index set by setStepsViewIndicatorCompletingPosition; steps at or below it use the
     * completed text color.
     */
    protected int mCompletingPosition;
    protected int mTitleTextSize = 15;
    protected int mMessageTextSize = 13;
    protected int mDateTimeTextSize = 13;
    /**
     * When false, onTouchEvent consumes touches so the content does not scroll.
     */
    protected boolean mScroll = true; //是否可以移动
    protected LinearLayoutCompat ll_root;
    /**
     * Created on the first getBorderHelper call; the draw and size hooks skip it while it is null.
     */
    @Nullable
    private BorderHelper borderHelper;

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init runs after the field initializers, so the default colors exist before the subclass
     * inflates its layout and the lookups happen.
     */
    public StepView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Reads the indicator and containers from rootView and registers this view as the draw
     * listener, so subclasses call it only after inflating.
     */
    protected void init() {
        mStepsViewIndicator = (IStepsViewIndicator) rootView.findViewById(R.id.steps_indicator);
        mStepsViewIndicator.setOnDrawListener(this);
        mTextContainer = (RelativeLayout) rootView.findViewById(R.id.rl_text_container);
        mDateTimeContainer = (RelativeLayout) rootView.findViewById(R.id.r_dataTime_container);
        ll_root = (LinearLayoutCompat) rootView.findViewById(R.id.ll_root);
    }

    /**
     * 是否可滚动。
     */
    @Override
    public IStepsView setScroll(boolean scroll) {
        this.mScroll = scroll;
        mStepsViewIndicator.setScroll(scroll);
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mStepsViewIndicator != null) {
            // Passes the top plus bottom padding, the padding along this view's scroll axis,
            // before super measures the children.
            mStepsViewIndicator.setLayoutInfo(widthMeasureSpec, heightMeasureSpec, getPaddingTop() + getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 设置步骤条标题文本列表。步骤条标题名称和个数
     */
    @Override
    public IStepsView setTitleTexts(List<String> texts) {
        this.titles = texts;
        return this;
    }

    /**
     * 设置步骤条描述文本列表。步骤条描述名称和个数
     */
    @Override
    public IStepsView setMessagesTexts(List<String> messages) {
        this.messages = messages;
        return this;
    }

    /**
     * 设置步骤条时间文本列表。步骤条时间名称和个数
     */
    @Override
    public IStepsView setDateTimesTexts(List<String> dateTimes) {
        this.dateTimes = dateTimes;
        return this;
    }

    /**
     * 设置步骤数。步骤条个数
     */
    @Override
    public IStepsView setStepNum(int stepNum) {
        mStepsViewIndicator.setStepNum(stepNum);
        return this;
    }

    /**
     * 设置步骤条完成位置。完成的第几个
     *
     * @param completingPosition 位置
     */
    @Override
    public IStepsView setStepsViewIndicatorCompletingPosition(int completingPosition) {
        // Converts the 1-based step number to a 0-based index: passing 1 stores 0, passing 0
        // stores -1, which marks no step complete.
        completingPosition--;
        mCompletingPosition = completingPosition;
        mStepsViewIndicator.setCompletingPosition(completingPosition);
        return this;
    }

    /**
     * 未完成状态的文本颜色。
     *
     * @param unComplectedTextColor 未完成颜色
     */
    @Override
    public IStepsView setStepViewUnComplectedTextColor(int unComplectedTextColor) {
        this.mUnComplectedTextColor = unComplectedTextColor;
        return this;
    }

    /**
     * 完成状态的文本颜色。
     *
     * @param complectedTextColor 完成颜色
     */
    @Override
    public IStepsView setStepViewComplectedTextColor(int complectedTextColor) {
        this.mComplectedTextColor = complectedTextColor;
        return this;
    }

    /**
     * 步骤条未完成线颜色。
     *
     * @param unCompletedLineColor 未完成线颜色
     */
    @Override
    public IStepsView setStepsViewIndicatorUnCompletedLineColor(int unCompletedLineColor) {
        mStepsViewIndicator.setUnCompletedLineColor(unCompletedLineColor);
        return this;
    }

    /**
     * 步骤条完成线颜色。
     *
     * @param completedLineColor 完成线颜色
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
     */
    @Override
    public IStepsView setStepsViewIndicatorAttentionIcon(Drawable attentionIcon) {
        mStepsViewIndicator.setAttentionIcon(attentionIcon);
        return this;
    }

    /**
     * 反转
     *
     * @param isReverse 反转
     */
    @Override
    public IStepsView reverseDraw(boolean isReverse) {
        mStepsViewIndicator.reverseDraw(isReverse);
        return this;
    }

    /**
     * 刷新数据
     */
    @Override
    public void refresh() {
        mStepsViewIndicator.refresh();
        // The indicator is refreshed and this container is redrawn too.
        invalidate();
    }

    /**
     * No text is placed here; subclasses override this to build views from the indicator's circle
     * positions.
     */
    @Override
    public void onDrawIndicator() {
        // 绘制完成 Indicator 后的回调
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mScroll) {
            return super.onTouchEvent(ev);
        } else {
            // Consumes the event without calling super, so touches cannot scroll the view.
            return true;
        }
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        if (mStepsViewIndicator != null) {
            // Tags the indicator view through TestIDUtils with the label "Icon" once the
            // description is set.
            TestIDUtils.setTestViewID(this, (View) mStepsViewIndicator, "Icon");
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // drawBefore paints under the content and drawAfter paints over it.
        if (borderHelper != null) {
            borderHelper.drawBefore(canvas);
        }
        super.draw(canvas);
        if (borderHelper != null) {
            borderHelper.drawAfter(canvas);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (borderHelper != null) {
            borderHelper.onSizeChanged(w, h, oldw, oldh);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        if (borderHelper != null) {
            borderHelper.drawableStateChanged();
        }
    }

    @NonNull
    @Override
    public BorderHelper getBorderHelper() {
        // Built once and reused by later calls.
        if (borderHelper == null) {
            borderHelper = new BorderHelper(this);
        }
        return borderHelper;
    }
}
